package i3

/** kotlin.collections.CollectionsKt: k0 = listOf(vararg) */
object l_2 { @JvmStatic fun <T> k0(elements: Array<out T>): List<T> = listOf(*elements) }
