/* E.c0_2, g0_2: the state types under their minified names. */
package E

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** MutableState, a type Java code declares and calls getValue/setValue on */
interface c0_2 : MutableState<Any?>

/** A Compose state under the Java code's type (writes go to the state, which must then be a MutableState). */
fun State<*>.asC0(): c0_2 = this as? c0_2 ?: C0Bridge(this)

@Suppress("UNCHECKED_CAST")
private class C0Bridge(private val state: State<*>) : c0_2 {
    override var value: Any?
        get() = state.value
        set(v) { (state as MutableState<Any?>).value = v }
    override fun component1(): Any? = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

/** MutableIntState with h() = intValue (the selected-tab holder) */
interface g0_2 : MutableIntState {
    fun h(): Int = intValue
}
