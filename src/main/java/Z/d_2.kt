/* Z.d_2: DrawScope with its minified size getter and drawRoundRect. */
package Z

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** DrawScope with f() = size (packed); l0 = drawRoundRect(color, topLeft, size, cornerRadius) with the other defaults */
interface d_2 : DrawScope {
    fun f(): Long = packFloats(size.width, size.height)

    companion object {
        /** A Canvas's DrawScope as a d_2 (WeekBarChartDrawer casts its scope to this type) */
        @JvmStatic fun wrap(scope: DrawScope): d_2 = scope as? d_2 ?: DrawScopeBridge(scope)

        @JvmStatic fun l0(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long) = scope.drawRoundRect(
            Color(color.toULong()), Offset(unpackFloat1(topLeft), unpackFloat2(topLeft)),
            Size(unpackFloat1(size), unpackFloat2(size)), CornerRadius(unpackFloat1(cornerRadius), unpackFloat2(cornerRadius)),
        )
    }
}

private class DrawScopeBridge(real: DrawScope) : d_2, DrawScope by real
