/*
 * state.OffsetLambda(kind, offsetY) is the slide-offset lambda slideInVertically builds: it turns the
 * content size into IntOffset(0, offsetY(height)). Only this kind (3) is built.
 */
package state

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

@Suppress("UNCHECKED_CAST")
class OffsetLambda(@JvmField val kind: Int, @JvmField val offset: Function1<*, *>) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, ((offset as (Any?) -> Any?)(size.height) as Number).toInt())
}
