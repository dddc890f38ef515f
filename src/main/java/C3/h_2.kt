package C3

/** kotlin.text.StringsKt: B0(n, s) = s.takeLast(n) (the call site passes n first) */
object h_2 { @JvmStatic fun B0(n: Int, s: String): String = s.takeLast(n) }
