package C3

/** kotlin.text.StringsKt: B0(n, s) = s.takeLast(n) (the call site passes n first); q0 = isBlank, C0 = trim; z0 = substringAfterLast('.') (guess: a package's last part); h0 = contains(other, ignoreCase) */
object h_2 {
    @JvmStatic fun B0(n: Int, s: String): String = s.takeLast(n)
    @JvmStatic fun q0(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun C0(s: CharSequence): CharSequence = s.trim()
    @JvmStatic fun z0(s: String): String = s.substringAfterLast('.')
    @JvmStatic fun h0(s: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)
}
