/*
 * Minified AnimatedVisibility(visible, modifier, enter, exit, label, content). The compiled call carries no
 * default mask: the nulls it passes stand where the defaults apply, so those go to it as defaults.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    public static void b(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Object content,
                         Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0) | (label == null ? 16 : 0);
        AnimatedVisibilityKt.AnimatedVisibility(visible, Q.ModifierKt.unwrap(modifier), enter, exit, label, (Function3) content,
                composer, changed, defaults);
    }
}
