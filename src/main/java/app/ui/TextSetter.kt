/*
 * Copies every string it receives straight into the wrapped Compose text state.
 */
package app.ui

import androidx.compose.runtime.MutableState

class TextSetter(private val state: MutableState<in String>, private val kind: Int) : u3.c_2 {

    override fun invoke(it: Any?): Unit {
        state.value = it as String
    }
}
