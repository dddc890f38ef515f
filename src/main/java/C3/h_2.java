/* Minified name of kotlin.text.StringsKt. B0(n, s) = s.takeLast(n) (the call site passes n first). */
package C3;

public final class h_2 {
    private h_2() {}

    public static String B0(int n, String s) {
        return kotlin.text.StringsKt.takeLast(s, n);
    }
}
