/*
 * A single-step suspendable lambda that tells whether a t0_2 state is ShutDown. invoke builds a
 * fresh instance for each call through create and then runs invokeSuspend with h3.n_2.a.
 */
package E;

import app.errors.UiHelpers;

public final class u0_2 extends n3.i_2 implements u3.e_2 {
    public Object a;

    public u0_2(int arity, l3.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final l3.d_2 create(Object value, l3.d_2 completion) {
        // The arity is 2 to match invoke's two arguments, the state and the continuation.
        u0_2 obj = new u0_2(2, completion);
        obj.a = value;
        return obj;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Casting the state to t0_2 means any other state type fails with ClassCastException.
        return ((u0_2) create((t0_2) state, (l3.d_2) continuation)).invokeSuspend(h3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object item) {
        m3.a_2 suspended = m3.a_2.COROUTINE_SUSPENDED;
        UiHelpers.throwOnFailure(item);
        // Identity comparison: the result is true only for the ShutDown constant.
        return (t0_2) a == t0_2.ShutDown;
    }
}
