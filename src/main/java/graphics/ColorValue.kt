/* graphics.ColorValue: a Color from its raw long (ColorValue(v)), the White/Black/Transparent longs and copy(alpha). */
package graphics

import androidx.compose.ui.graphics.Color

object ColorValue {
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = X.q_2.b(alpha, color)
    operator fun invoke(value: Long): Color = Color(value.toULong())
}
