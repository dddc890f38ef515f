/* overlays.DialogHelpers: Dialog(onDismissRequest, properties, content) with an explicit composer, and Modifier.scale. */
package overlays;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DialogHelpers {
    public static void dialog(Function0 onDismiss, DialogProperties properties, Object content, Composer composer, int changed) {
        // content must be a Function2 composable lambda, or the cast fails at call time. The
        // trailing 0 default mask means properties is used as given.
        AndroidDialog_androidKt.Dialog(onDismiss, properties, (Function2) content, composer, changed, 0);
    }

    // The modifier is unwrapped through Q.ModifierKt before scaling. scale applies to both axes,
    // so 1f leaves the size unchanged.
    public static Modifier scale(Modifier modifier, float scale) { return ScaleKt.scale(Q.ModifierKt.unwrap(modifier), scale); }
}
