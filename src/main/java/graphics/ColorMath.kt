/*
 * graphics.ColorMath: colour helpers on the raw colour longs the compiled code carries (Color.value).
 * fromArgb/fromArgbLong = Color(argb) (X.H_2), withAlpha = copy(alpha) (X.q_2.b), compositeOver, and
 * RECTANGLE = RectangleShape.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver

object ColorMath {
    @JvmField val RECTANGLE: Shape = RectangleShape
    @JvmStatic fun fromArgb(argb: Int): Long = X.H_2.c(argb)
    @JvmStatic fun fromArgbLong(argb: Long): Long = X.H_2.d(argb)
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = X.q_2.b(alpha, color)
    @JvmStatic fun compositeOver(top: Long, background: Long): Long =
        Color(top.toULong()).compositeOver(Color(background.toULong())).value.toLong()
}
