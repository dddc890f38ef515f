/* functions.ComposeFunction1 is Function1 as the licence Java files and UiHelpers (Fn1) name it; see ActionCallback. */
package functions;

public interface ComposeFunction1 extends u3.c_2 {
}
