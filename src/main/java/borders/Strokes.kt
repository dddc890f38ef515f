/* borders.Strokes.of(width, color) is BorderStroke(width.dp, Color(color)) (Z1.e_2.a), as a foundation.Stroke. */
package borders

object Strokes { @JvmStatic fun of(width: Float, color: Long): foundation.Stroke = foundation.Stroke(Z1.e_2.a(width, color)) }
