/*
 * Copies every string it receives straight into the wrapped Compose text state.
 */
package app.ui

import androidx.compose.runtime.MutableState

class TextSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {

    override fun invoke(it: String) {
        state.value = it
    }
}
