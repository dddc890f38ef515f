/* B.d1_2.b: material3 LinearProgressIndicator (progress lambda) as the minified code calls it. */
package B;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * LinearProgressIndicator(progress lambda, modifier, color, trackColor). strokeCap, gapSize and drawStopIndicator
 * are passed as placeholders (0, 0f, null) and take their defaults.
 */
public final class d1_2 {
    @SuppressWarnings("unchecked")
    public static void b(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap, float gapSize,
                         Function1 drawStopIndicator, Composer composer, int changed) {
        ForwardersKt.linearProgressIndicator(progress, Q.ModifierKt.unwrap(modifier), color, trackColor, composer, 0);
    }
}
