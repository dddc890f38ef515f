/* androidx.compose.foundation.a_2.b: Modifier.background under its minified name. */
package androidx.compose.foundation

import Q.o_2
import Q.unwrap
import Q.wrap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** background(color, shape) */
object a_2 {
    @JvmStatic fun b(m: Modifier, color: Long, shape: Shape): o_2 = wrap(m.unwrap()!!.background(Color(color.toULong()), shape))
}
