/* app.collections: kotlin.collections.listOf(vararg) (i3.l_2.k0) under the name ThemePresets calls. */
package app.collections

object ArrayDequeUtil { @JvmStatic fun <T> listOf(elements: Array<out T>): List<T> = i3.l_2.k0(elements) }
