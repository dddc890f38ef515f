/* W.f_2: Size.width and Size.height under their minified names. */
package W

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Size.width (d) and Size.height (b) of a packed size */
object f_2 {
    @JvmStatic fun d(size: Long): Float = unpackFloat1(size)
    @JvmStatic fun b(size: Long): Float = unpackFloat2(size)
}
