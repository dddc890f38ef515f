/*
 * outcome.Failure: kotlin.Result's failure value (Result.Failure is Kotlin-internal, so Kotlin sources cannot
 * name it; Java reaches the stdlib's own createFailure/throwOnFailure). UiHelpers' createFailure and
 * throwOnFailure use it, so the values they make and test are real Result failures.
 */
package outcome;

public final class Failure {
    public static Object of(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }

    public static boolean isFailure(Object value) { return value instanceof kotlin.Result.Failure; }

    public static void throwOnFailure(Object value) { kotlin.ResultKt.throwOnFailure(value); }
}
