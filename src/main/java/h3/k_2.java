/* kotlin.Result's exceptionOrNull: a(value) = outcome.ResultUtils.errorOf(value) */
package h3;

public final class k_2 {
    public static Throwable a(Object value) { return outcome.ResultUtils.errorOf(value); }
}
