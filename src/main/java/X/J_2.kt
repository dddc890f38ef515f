/* X.J_2: GraphicsLayerScope with its minified setters. */
package X

import androidx.compose.ui.graphics.GraphicsLayerScope

/** GraphicsLayerScope with the setters e = alpha, g = scaleX, h = scaleY */
interface J_2 : GraphicsLayerScope {
    fun e(value: Float) { alpha = value }
    fun g(value: Float) { scaleX = value }
    fun h(value: Float) { scaleY = value }
}
