/* B.Q1_2.b: material3 Slider as the minified code calls it. */
package B;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource) */
public final class Q1_2 {
    /**
     * Forwards every Slider argument in order, including the caller's changed and defaults masks
     * unaltered, so the parameters the caller flags in defaults are replaced by Slider's own
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public static void b(float value, Function1 onValueChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps,
                         Function0 onValueChangeFinished, SliderColors colors, MutableInteractionSource interaction,
                         Composer composer, int changed, int defaults) {
        // Only the modifier is altered on the way: it goes through Q.ModifierKt.unwrap first,
        // while range, steps, colours and both callbacks go as received.
        SliderKt.Slider(value, onValueChange, Q.ModifierKt.unwrap(modifier), enabled, range, steps, onValueChangeFinished, colors,
                interaction, composer, changed, defaults);
    }
}
