/* scrolling.PackUtils: rememberScrollState() with an explicit composer, and Modifier.verticalScroll(state). */
package scrolling;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class PackUtils {
    /**
     * The default mask 1 leaves the initial position to its default of 0, and the changed mask is
     * 0.
     */
    public static ScrollState rememberScrollState(Composer composer) { return ScrollKt.rememberScrollState(0, composer, 0, 1); }

    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // Enabled is true, there is no custom fling behavior, and reverseScrolling is false, so
        // the content scrolls from the top.
        return ScrollKt.verticalScroll(Q.ModifierKt.unwrap(modifier), state, true, null, false);
    }
}
