package i3

/** kotlin.collections.CollectionsKt: s0 = first(list) */
object k_2 { @JvmStatic fun <T> s0(list: List<T>): T = list.first() }
