/* B.q_2.a: ButtonDefaults.buttonColors as the minified code calls it. */
package B;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/** ButtonDefaults.buttonColors(container, content, disabledContainer, disabledContent) with a defaults mask */
public final class q_2 {
    public static ButtonColors a(long container, long content, long disabledContainer, long disabledContent, Composer composer, int defaults) {
        return ForwardersKt.buttonColors(container, content, disabledContainer, disabledContent, defaults, composer, 0);
    }
}
