package X

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** SolidColor of a color given as the raw long the compiled code carries */
class O_2(color: Long) { val brush = SolidColor(Color(color.toULong())) }
