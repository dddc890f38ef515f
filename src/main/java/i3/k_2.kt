package i3

/** kotlin.collections.CollectionsKt: s0 = first(list) (the keyboard's), H0 = toList */
object k_2 {
    @JvmStatic fun <T> s0(list: List<T>): T = list.first()
    @JvmStatic fun <T> t0(list: List<T>): T? = list.firstOrNull()
    @JvmStatic fun <T> H0(elements: Iterable<T>): List<T> = elements.toList()
}
