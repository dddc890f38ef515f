package X

import androidx.compose.ui.graphics.Color
import graphics.SolidBrush

/** SolidColor (graphics.SolidBrush) of a color given as the raw long the compiled code carries */
class O_2(color: Long) { val brush = SolidBrush(Color(color.toULong())) }
