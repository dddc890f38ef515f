/*
 * Exposes a singleton instance a and a constant b that aliases M.e_2.d; x_2.g points at the
 * instance.
 */
package E;

public final class w_2 {
    public static final w_2 a = new w_2();
    public static final M.e_2 b = M.e_2.d;
}
