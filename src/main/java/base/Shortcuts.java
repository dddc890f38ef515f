/* base.Shortcuts: Modifier.clip(shape) and Canvas(modifier, onDraw) with an explicit composer. */
package base;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Shortcuts {
    public static Modifier clip(Modifier modifier, Shape shape) { return ClipKt.clip(Q.ModifierKt.unwrap(modifier), shape); }

    public static void canvas(Modifier modifier, Object onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(Q.ModifierKt.unwrap(modifier), (Function1) onDraw, composer, changed);
    }
}
