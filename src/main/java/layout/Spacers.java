/* layout.Spacers.spacer(composer, modifier) is Spacer(modifier), composer first (q.c_2.a). */
package layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class Spacers {
    public static void spacer(Composer composer, Modifier modifier) { q.c_2.a(composer, modifier); }
}
