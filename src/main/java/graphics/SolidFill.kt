/* graphics.SolidFill(color) is SolidColor(Color(color)), a one-colour Brush. */
package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun SolidFill(color: Long): Brush = SolidColor(Color(color.toULong()))
