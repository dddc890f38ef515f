/* B.S_2.c: material3 FilterChip as the minified code calls it. */
package B;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** FilterChip in its compiled shape */
public final class S_2 {
    /**
     * Hands every FilterChip argument on in order; the two changed words and the defaults mask
     * pass unaltered, so the caller's own bits choose which parameters fall back to FilterChip's
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public static void c(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Function2 leadingIcon,
                         Function2 trailingIcon, Shape shape, SelectableChipColors colors, SelectableChipElevation elevation,
                         BorderStroke border, MutableInteractionSource interaction, Composer composer, int changed, int changed1, int defaults) {
        // Only the modifier changes on the way, going through Q.ModifierKt.unwrap; shape, colours,
        // elevation and border reach ChipKt as given.
        ChipKt.FilterChip(selected, onClick, label, Q.ModifierKt.unwrap(modifier), enabled, leadingIcon, trailingIcon, shape, colors,
                elevation, border, interaction, composer, changed, changed1, defaults);
    }
}
