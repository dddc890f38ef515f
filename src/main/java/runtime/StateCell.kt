/* runtime.StateCell is the runtime's MutableState. */
package runtime

typealias StateCell = androidx.compose.runtime.MutableState<Any?>
