/* shape.RoundedShape is a RoundedCornerShape as the licence Java files hold it; shape.RoundedShapes.of(dp) builds one (t.e_2.b). */
package shape

import androidx.compose.ui.graphics.Shape

class RoundedShape(shape: Shape) : Shape by shape

object RoundedShapes { @JvmStatic fun of(radius: Float): RoundedShape = RoundedShape(t.e_2.b(radius)) }
