/* graphics: SolidColor and the icons' default fill under the names SupportButtonContent uses. */
package graphics

import androidx.compose.ui.graphics.Color

/** SolidColor, the brush a material icon's path is filled with */
typealias SolidBrush = androidx.compose.ui.graphics.SolidColor

/** Color.Black, the material icons' default fill */
object ColorPalette { val defaultFill: Color = Color.Black }
