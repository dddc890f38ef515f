/* layout.Boxes: Box's measure policy (maybeCachedBoxMeasurePolicy, @PublishedApi internal) and the content-less Box(modifier). */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class Boxes {
    /**
     * Forwards alignment and propagateMinConstraints unchanged to BoxKt's
     * maybeCachedBoxMeasurePolicy.
     */
    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * The modifier is unwrapped through Q.ModifierKt before Box sees it, and changed passes
     * through as the compiled change mask.
     */
    public static void box(Modifier modifier, Composer composer, int changed) { BoxKt.Box(Q.ModifierKt.unwrap(modifier), composer, changed); }
}
