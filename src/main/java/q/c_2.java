/* q.c_2.a: foundation Spacer as the minified code calls it. */
package q;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacer(modifier), composer first */
public final class c_2 {
    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(Q.ModifierKt.unwrap(modifier), composer, 0);
    }
}
