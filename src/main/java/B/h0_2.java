/* B.h0_2.a: FilterChipDefaults.filterChipColors as the minified code calls it. */
package B;

import androidx.compose.material3.SelectableChipColors;
import androidx.compose.runtime.Composer;

/** FilterChipDefaults.filterChipColors(selectedContainerColor, selectedLabelColor) */
public final class h0_2 {
    public static SelectableChipColors a(long selectedContainer, long selectedLabel, Composer composer) {
        return ForwardersKt.filterChipColors(selectedContainer, selectedLabel, composer, 0);
    }
}
