/*
 * functions.ActionCallback is Function0 as the licence Java files and UiHelpers (Fn0) name it. It extends
 * u3.a_2 (the minified Function0), so a callback taken from UiHelpers fits the replay lambdas' fields.
 */
package functions;

public interface ActionCallback extends u3.a_2 {
}
