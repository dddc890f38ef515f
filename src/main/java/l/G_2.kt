/* l.G_2: an infinite-transition animation state under its minified name. */
package l

import androidx.compose.runtime.State

/** An infinite-transition animation, whose current value is d.value */
class G_2(@JvmField val d: State<*>)
