/* app.collections: kotlin.collections.listOf(vararg) under the name ThemePresets calls. */
package app.collections

object ArrayDequeUtil { @JvmStatic fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements) }
