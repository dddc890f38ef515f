package i3

/** kotlin.collections.CollectionsKt: H0 = toList, s0 = first(list) */
object k_2 {
    @JvmStatic fun <T> H0(elements: Iterable<T>): List<T> = elements.toList()
    @JvmStatic fun <T> s0(list: List<T>): T = list.first()
}
