package c0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import app.vector.ImageVectorBuilder

/**
 * ImageVector.Builder in its compiled default-constructor shape (app.vector.ImageVectorBuilder, which
 * SupportButtonContent names); b() = build(); a(builder, nodes, fill) = its addPath.
 */
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    val builder = ImageVectorBuilder(name, width, height, viewportWidth, viewportHeight, tint, tintBlendMode, autoMirror, defaults)

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun a(b: e_2, nodes: List<PathNode>, fill: X.O_2) {
            ImageVectorBuilder.addPath(b.builder, nodes, fill.brush)
        }
    }
}
