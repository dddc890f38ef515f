/*
 * app.base.ResultUtils: Result.exceptionOrNull over a boxed result value, as ThemePresets calls it
 * (the value is either the result itself or the failure that UiHelpers.toFailure built).
 */
package app.base;

public final class ResultUtils {
  private ResultUtils() {}

  /** The failure's exception, or null when the value is a plain result. */
  public static Throwable failureOf(Object result) {
    return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
  }
}
