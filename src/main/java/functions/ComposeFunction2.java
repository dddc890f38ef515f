/* functions.ComposeFunction2 is Function2 as the licence Java files name it: (composer, changed) replay and content lambdas. */
package functions;

public interface ComposeFunction2 extends u3.e_2 {
}
