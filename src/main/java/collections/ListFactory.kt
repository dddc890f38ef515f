/* collections.ListFactory.listOf is the stdlib listOf. */
package collections

object ListFactory { @JvmStatic fun listOf(vararg items: Any?): List<Any?> = items.asList() }
