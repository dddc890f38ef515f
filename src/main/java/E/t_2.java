/*
 * Holds one shared constant, an alias of M.e_2.d, which s_2.f returns by default.
 */
package E;

public abstract class t_2 {
    public static final M.e_2 a = M.e_2.d;
}
