/*
 * Interface whose only member, g, is the shared w_2 singleton.
 */
package E;

public interface x_2 {
    w_2 g = w_2.a;
}
