/* shapes.ShapeFactory: CircleShape, the pill RoundedCornerShape(50%) and RoundedCornerShape(dp). */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ShapeFactory {
    @JvmField val CIRCLE: Shape = CircleShape
    /**
     * RoundedCornerShape(50) is a percentage: every corner rounds by half the shorter side, so a
     * square becomes a circle.
     */
    @JvmStatic fun pill(): Shape = RoundedCornerShape(50)
    /**
     * Passes the radius unchanged to t.e_2.b.
     */
    @JvmStatic fun rounded(radius: Float): Shape = t.e_2.b(radius)
}
