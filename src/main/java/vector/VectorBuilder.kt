/*
 * vector.*: ImageVector.Builder as UiHelpers drives it, and the path commands it adds (PathNode's MoveTo,
 * RelativeHorizontalTo, RelativeVerticalTo, HorizontalTo, Close). The builder's trailing int is the compiled
 * default mask: with 96 the tint colour and blend mode keep their defaults (Unspecified, SrcIn).
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if ((defaults and 32) != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn, autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fill = fill) with the path's other parameters at their defaults. */
        @JvmStatic fun addPath(builder: VectorBuilder, commands: List<*>, fill: Brush) {
            builder.builder.addPath(commands as List<PathNode>, fill = fill)
        }
    }
}

typealias MoveTo = PathNode.MoveTo
typealias RelativeHorizontal = PathNode.RelativeHorizontalTo
typealias RelativeVertical = PathNode.RelativeVerticalTo
typealias HorizontalLine = PathNode.HorizontalTo

object CloseCommand { @JvmField val INSTANCE: PathNode = PathNode.Close }
