/*
 * app.base.ResultUtils: Result.exceptionOrNull over a boxed result value under the name ThemePresets
 * calls (the value is either the result itself or the failure that UiHelpers.toFailure built); it is
 * outcome.ResultUtils.errorOf.
 */
package app.base;

public final class ResultUtils {
  private ResultUtils() {}

  /** The failure's exception, or null when the value is a plain result. */
  public static Throwable failureOf(Object result) {
    return outcome.ResultUtils.errorOf(result);
  }
}
