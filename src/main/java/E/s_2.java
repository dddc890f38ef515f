/*
 * Base type for objects that answer four abstract queries (c, d, e, g) and take hooks that receive
 * a v_2 target or owner. b, m, k and n are empty by default, so a subclass overrides only the
 * hooks it needs.
 */
package E;

import java.util.Set;

public abstract class s_2 {
    public abstract boolean c();

    public abstract boolean d();

    public abstract boolean e();

    public abstract int g();

    public abstract void a(v_2 owner, M.b_2 session);

    public abstract void i(v_2 target);

    public void b() {
    }

    public abstract void l(v_2 target);

    public abstract void o(v_2 target);

    /**
     * Subclasses that do not override f get the shared constant t_2.a.
     */
    public n0_2 f() {
        return t_2.a;
    }

    public void m() {
    }

    public abstract void j(Set listeners);

    public abstract l3.i_2 h();

    public void k(p_2 event) {
    }

    public void n(p_2 event) {
    }
}
