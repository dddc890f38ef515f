/*
 * outcome.ResultUtils: kotlin.Result's exceptionOrNull for a value that is either a plain result or
 * a Result failure (what UiHelpers.toFailure makes). Result.Failure is Kotlin-internal, so this is
 * Java. h3.k_2.a is the same function under its minified name.
 */
package outcome;

public final class ResultUtils {
    public static Throwable errorOf(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
