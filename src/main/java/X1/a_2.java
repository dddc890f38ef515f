/* Minified name of kotlin.ResultKt: K = createFailure (what runCatching returns for a throwable). */
package X1;

public final class a_2 {
    private a_2() {}

    public static Object K(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
