/* app.vector: ImageVector.Builder, its addPath and DefaultFillType under the names SupportButtonContent uses. */
package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder in its compiled default-constructor shape: (name, width dp, height dp, viewport width and
 * height, tint, tint blend mode, autoMirror, defaults mask); tint and blend mode are left at their defaults.
 */
fun ImageVectorBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

/** addPath(nodes, fill) with the other path attributes at their defaults */
object ImageVectorBuilder {
    @JvmStatic fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush) =
        builder.addPath(nodes, fill = fill)
}

/** DefaultFillType */
object IconDefaults { val defaultFillType: PathFillType = DefaultFillType }
