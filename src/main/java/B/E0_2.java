/* B.E0_2: material3 NavigationBar (a) and NavigationBarItem (b) as the minified code calls them. */
package B;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** NavigationBar and RowScope.NavigationBarItem; the calls pass placeholders for the arguments left at their defaults */
public final class E0_2 {
    /** NavigationBar(containerColor, content); modifier, contentColor, tonalElevation and windowInsets default */
    public static void a(Modifier modifier, long containerColor, long contentColor, float tonalElevation, WindowInsets windowInsets,
                         Function3 content, Composer composer, int changed) {
        ForwardersKt.navigationBar(containerColor, content, composer, 0);
    }

    /** NavigationBarItem(selected, onClick, icon, label, colors); modifier, enabled, alwaysShowLabel, interactionSource default */
    @SuppressWarnings("unchecked")
    public static void b(RowScope scope, boolean selected, Function0 onClick, Function2 icon, Modifier modifier, boolean enabled,
                         Function2 label, boolean alwaysShowLabel, NavigationBarItemColors colors, MutableInteractionSource interactionSource,
                         Composer composer, int changed) {
        NavigationBarKt.NavigationBarItem(scope, selected, onClick, icon, null, true, label, true, colors, null, composer, changed, 8 | 16 | 64 | 256);
    }
}
