package c0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder in its compiled default-constructor shape: (name, width dp, height dp, viewport width and
 * height, tint, tint blend mode, autoMirror, defaults mask); tint and blend mode stay at their defaults.
 * b() = build(); a(builder, nodes, fill) = addPath(nodes, fill) with the other path attributes at their defaults.
 */
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun a(b: e_2, nodes: List<PathNode>, fill: X.O_2) {
            b.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
