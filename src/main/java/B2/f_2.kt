/* B2.f_2.p: string concatenation under its minified name. */
package B2

/** String concatenation (Intrinsics.stringPlus) */
object f_2 { @JvmStatic fun p(a: String?, b: Any?): String = a + b }
