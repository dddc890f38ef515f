package X1

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * kotlin.ResultKt: K = createFailure (the value runCatching holds for a throwable); R8 merged two Compose
 * helpers in: Y = painterResource(id), w = Modifier.border(width, colour, shape).
 */
object a_2 {
    @JvmStatic fun K(exception: Throwable): Any = Result.failure<Any?>(exception)

    private val painter: @Composable (Int) -> Painter = { painterResource(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun Y(id: Int, composer: Any?): Painter = (painter as (Int, Composer, Int) -> Painter)(id, composer as Composer, 0)

    @JvmStatic fun w(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
}
