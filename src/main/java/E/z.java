/*
 * A B0_2 in which a() and c() each report a new V_2 against the stored I3.c_2 through D3.H_2.f.
 * b() deliberately does nothing.
 */
package E;

public final class z implements B0_2 {
    public final I3.c_2 a;

    public z(I3.c_2 a) {
        this.a = a;
    }

    @Override
    public final void a() {
        V_2 exception = new V_2();
        D3.H_2.f(this.a, exception);
    }

    @Override
    public final void c() {
        V_2 exception = new V_2();
        D3.H_2.f(this.a, exception);
    }

    @Override
    public final void b() {
    }
}
