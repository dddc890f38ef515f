/* B.i1_2: material3 Button, Card, OutlinedButton, TextButton and cardColors as the minified code calls them. */
package B;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import static Q.ModifierKt.unwrap;

/** material3 buttons and cards in their compiled shape: b = Button, c = Card, g = OutlinedButton, h = TextButton, i = cardColors */
@SuppressWarnings("unchecked")
public final class i1_2 {
    /**
     * Button with every argument in order; b, g and h share this exact parameter list and differ
     * only in the ButtonKt function they reach.
     */
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         BorderStroke border, PaddingValues padding, MutableInteractionSource interaction, Function3 content,
                         Composer composer, int changed, int defaults) {
        // changed and defaults pass unaltered, so the caller's mask decides which of shape,
        // colours, elevation, border, padding and interaction fall back to Button's defaults.
        ButtonKt.Button(onClick, unwrap(modifier), enabled, shape, colors, elevation, border, padding, interaction, content,
                composer, changed, defaults);
    }

    /**
     * Card takes no click handler here; the same modifier unwrap and pass-through of changed and
     * defaults apply as for the buttons.
     */
    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
                         Function3 content, Composer composer, int changed, int defaults) {
        CardKt.Card(unwrap(modifier), shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /**
     * OutlinedButton, with arguments identical to b's, so swapping b for g changes only the button
     * style and keeps every mask bit naming the same parameter.
     */
    public static void g(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         BorderStroke border, PaddingValues padding, MutableInteractionSource interaction, Function3 content,
                         Composer composer, int changed, int defaults) {
        ButtonKt.OutlinedButton(onClick, unwrap(modifier), enabled, shape, colors, elevation, border, padding, interaction, content,
                composer, changed, defaults);
    }

    /**
     * TextButton, again with b's parameter list; the same changed and defaults masks carry
     * straight through to ButtonKt.TextButton.
     */
    public static void h(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                         BorderStroke border, PaddingValues padding, MutableInteractionSource interaction, Function3 content,
                         Composer composer, int changed, int defaults) {
        ButtonKt.TextButton(onClick, unwrap(modifier), enabled, shape, colors, elevation, border, padding, interaction, content,
                composer, changed, defaults);
    }

    /** CardDefaults.cardColors(containerColor, contentColor); the disabled colours default */
    public static CardColors i(long container, long content, Composer composer, int changed, int defaults) {
        // ForwardersKt.cardColors turns each long into a Color via Color(value.toULong()) and lets
        // CardDefaults fill the disabled colours; the composer goes along with 0 as its changed
        // flag.
        return ForwardersKt.cardColors(container, content, composer, 0);
    }
}
