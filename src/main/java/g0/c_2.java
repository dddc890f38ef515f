/* g0.c_2.d: foundation Image as the minified code calls it. */
package g0;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) */
public final class c_2 {
    /**
     * Takes Image's arguments in its order, then the composer and the changed and defaults masks,
     * so a caller passes them exactly as it would to Image.
     */
    public static void d(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale scale, float alpha,
                         ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        // Only the modifier goes through Q.ModifierKt.unwrap first; every other argument, both
        // masks included, reaches Image as given.
        ImageKt.Image(painter, description, Q.ModifierKt.unwrap(modifier), alignment, scale, alpha, colorFilter, composer, changed, defaults);
    }
}
