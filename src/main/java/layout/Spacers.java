/* layout.Spacers.spacer(composer, modifier) is Spacer(modifier). */
package layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class Spacers {
    public static void spacer(Composer composer, Modifier modifier) { SpacerKt.Spacer(Q.ModifierKt.unwrap(modifier), composer, 0); }
}
