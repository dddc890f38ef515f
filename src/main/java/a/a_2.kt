/* a.a_2: Modifier.clip and Offset(x, y) under their minified names. */
package a

import Q.o_2
import Q.unwrap
import Q.wrap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.util.packFloats

/** Modifier.clip(shape); d = Offset(x, y) as its packed long */
object a_2 {
    @JvmStatic fun j(m: Modifier, shape: Shape): o_2 = wrap(m.unwrap()!!.clip(shape))
    @JvmStatic fun d(x: Float, y: Float): Long = packFloats(x, y)
}
