/* Minified graphicsLayer(block): the block sets the layer's properties on its GraphicsLayerScope. */
@file:Suppress("UNCHECKED_CAST")
package androidx.compose.ui.graphics

import Q.o_2
import Q.unwrap
import Q.wrap
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(m: Modifier, block: Function1<*, *>): o_2 = wrap(m.unwrap()!!.graphicsLayer(block as GraphicsLayerScope.() -> Unit))
}
