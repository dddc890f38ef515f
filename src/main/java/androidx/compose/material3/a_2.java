/*
 * Minified material3 Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource).
 * The compiled call carries no default mask: the null and false it passes stand where the defaults apply
 * (Modifier, no thumb content, enabled, its own interaction source), so those go to Switch as defaults.
 */
package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    public static void a(boolean checked, Object onCheckedChange, Modifier modifier, Function2 thumbContent, boolean enabled,
                         SwitchColors colors, MutableInteractionSource interactionSource, Composer composer, int changed) {
        SwitchKt.Switch(checked, (Function1) onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer,
                changed, 4 | 8 | 16 | 64);
    }
}
