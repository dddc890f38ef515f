package C3

/** kotlin.text.StringsKt: B0(n, s) = s.takeLast(n) (the call site passes n first); q0 = isBlank, C0 = trim; z0 = substringAfterLast('.') (guess: a package's last part) */
object h_2 {
    @JvmStatic fun B0(n: Int, s: String): String = s.takeLast(n)
    @JvmStatic fun q0(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun C0(s: CharSequence): CharSequence = s.trim()
    @JvmStatic fun z0(s: String): String = s.substringAfterLast('.')
}
