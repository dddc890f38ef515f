/*
 * material3 OutlinedTextField(String, onValueChange, ...) in its compiled shape (which of the two text fields is a
 * guess). A null the call passes for a parameter that takes no null stands where that parameter's default applies.
 */
package B;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Raw-type and unchecked warnings are silenced because most parameters arrive as Object and are
 * cast to generic Compose types in the call below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class R0_2 {
    // A wrong runtime type in any Object parameter surfaces as ClassCastException at its cast in
    // the call, while a null passes every cast.
    public static void b(String value, Object onValueChange, Modifier modifier, boolean enabled, boolean readOnly, Object textStyle,
                         Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix, Object suffix,
                         Object supportingText, boolean isError, Object visualTransformation, Object keyboardOptions,
                         Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource, Object shape,
                         Object colors, Composer composer, int changed, int changed1, int changed2, int defaults) {
        // Bit n of the mask matches parameter n (modifier 2, textStyle 5, visualTransformation 14,
        // keyboardOptions 15, keyboardActions 16, shape 21, colors 22), so a null there makes
        // OutlinedTextField use its default; OR keeps every bit the caller already set. Example:
        // defaults 0 with modifier and shape null gives 4 | 2097152 = 2097156.
        int d = defaults | (modifier == null ? 1 << 2 : 0) | (textStyle == null ? 1 << 5 : 0) | (visualTransformation == null ? 1 << 14 : 0)
                | (keyboardOptions == null ? 1 << 15 : 0) | (keyboardActions == null ? 1 << 16 : 0) | (shape == null ? 1 << 21 : 0)
                | (colors == null ? 1 << 22 : 0);
        // textStyle is swapped for its style field when it is a text.layout.K_2; any other value
        // is cast straight to TextStyle.
        OutlinedTextFieldKt.OutlinedTextField(value, (Function1) onValueChange, Q.ModifierKt.unwrap(modifier), enabled, readOnly,
                (TextStyle) (textStyle instanceof text.layout.K_2 ? ((text.layout.K_2) textStyle).style : textStyle), (Function2) label,
                (Function2) placeholder, (Function2) leadingIcon, (Function2) trailingIcon, (Function2) prefix, (Function2) suffix,
                (Function2) supportingText, isError, (VisualTransformation) visualTransformation, (KeyboardOptions) keyboardOptions,
                (KeyboardActions) keyboardActions, singleLine, maxLines, minLines, (MutableInteractionSource) interactionSource,
                (Shape) shape, (TextFieldColors) colors, composer, changed, changed1, changed2, d);
    }
}
