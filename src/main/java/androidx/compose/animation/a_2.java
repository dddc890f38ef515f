/*
 * androidx.compose.animation.a_2.c: ColumnScope.AnimatedVisibility as the minified code calls it; b: the plain
 * AnimatedVisibility.
 */
package androidx.compose.animation;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) with its unused receiver removed
 * (changed keeps the receiver's slot). The call passes no defaults mask: each null argument takes its default.
 */
public final class a_2 {
    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
                         Function3 content, Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0) | (label == null ? 16 : 0);
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, visible, Q.ModifierKt.unwrap(modifier),
                enter, exit, label, content, composer, changed, defaults);
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content), no defaults mask either. */
    public static void b(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
                         Function3 content, Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0) | (label == null ? 16 : 0);
        AnimatedVisibilityKt.AnimatedVisibility(visible, Q.ModifierKt.unwrap(modifier), enter, exit, label, content, composer, changed,
                defaults);
    }
}
