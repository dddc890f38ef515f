/*
 * Each call reads the State's current value, cast to GeminiResult when kind is 0, otherwise to
 * Boolean.
 */
package app.util

import androidx.compose.runtime.State
import app.bengali.GeminiResult

internal class LazyValueSupplier(
    private val lazy: State<*>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> lazy.value as GeminiResult
            else -> lazy.value as Boolean
        }
    }
}
