package i3

/** kotlin.collections.CollectionsKt: H0 = toList */
object k_2 { @JvmStatic fun <T> H0(elements: Iterable<T>): List<T> = elements.toList() }
