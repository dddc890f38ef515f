/*
 * Library code that R8 merged into MultiTask: cases 1-24 of its run() switch (gRPC transport and
 * channel tasks, Firestore streams, play-services clients, lifecycle, fragment and the Compose
 * view's hover replay). No app code builds a MultiTask of these kinds; the real libraries serve
 * them. Kept here unchanged, out of the build (pom excluded.sources), so that MultiTask.java
 * holds only the app's kinds: 0 (silence watchdog), 25 (backspace repeat), default (pad timer).
 */
package app.voice;

import app.voice.session.ClientCallback;
import I2.x_2;
import W2.X_2;
import W2.n0_2;
import W2.y_2;
import Y2.E_2;
import Y2.G_2;
import Y2.J0_2;
import Y2.K_2;
import Y2.M0_2;
import Y2.P1_2;
import Y2.Q_2;
import Y2.R1_2;
import Y2.T0_2;
import Y2.U0_2;
import Y2.W1_2;
import Y2.c1_2;
import Y2.e1_2;
import Y2.n1_2;
import Y2.p0_2;
import Y2.p1_2;
import Y2.w0_2;
import android.view.MotionEvent;
import androidx.lifecycle.D_2;
import com.google.android.gms.common.api.internal.M_2;
import f1.I_2;
import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;

final class MultiTaskLibrary {
    public final int kind;
    public final Object target;

    MultiTaskLibrary(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 1:
                I2.c_2 stream = (I2.c_2) this.target;
                if (stream.c()) {
                    stream.a(x_2.Initial, n0_2.e);
                    return;
                }
                return;
            case 2:
                Z2.i_2 writeTask = (Z2.i_2) this.target;
                try {
                    g3.b_2.c();
                    g3.a_2 tag;
                    // If the body throws, g3.b_2.a.getClass() still runs; an error from it is
                    // suppressed onto the original, which is then rethrown.
                    try {
                        tag = g3.b_2.a;
                        tag.getClass();
                        e1_2 pendingTransport = writeTask.a;
                        // The counter q is raised and a() is called only when b() is false.
                        if (!pendingTransport.b()) {
                            pendingTransport.q++;
                            pendingTransport.a();
                        }
                    } catch (Throwable th2) {
                        try {
                            g3.b_2.a.getClass();
                        } catch (Throwable th3) {
                            th2.addSuppressed(th3);
                        }
                        throw th2;
                    }
                    tag.getClass();
                } catch (Throwable th4) {
                    // Any failure, including one from g3.b_2.c(), goes to the write task's m
                    // handler instead of escaping run.
                    writeTask.m(th4);
                }
                return;
            // Cases 3, 4, 6, 10 and 13 each forward to a single method on an object reached from
            // the target.
            case 3:
                ((K_2) this.target).a.j();
                return;
            case 4:
                ((Q_2) this.target).a.b();
                return;
            case 5:
                w0_2 subchannel = (w0_2) ((G_2) this.target).b;
                c1_2 oldTransport = subchannel.r;
                // Both fields are nulled before the old transport is closed, so the subchannel no
                // longer refers to it. This requires r to be set, because a null would throw.
                subchannel.q = null;
                subchannel.r = null;
                oldTransport.b(n0_2.n.g("InternalSubchannel closed transport due to address change"));
                return;
            case 6:
                ((U0_2) ((E_2) this.target).b).A();
                return;
            case 7:
                M0_2 channelTask = (M0_2) this.target;
                U0_2 channel = channelTask.e;
                // p.d() always runs; y.k() runs only when z is true.
                channel.p.d();
                if (channel.z) {
                    channel.y.k();
                    return;
                }
                return;
            case 8:
                w0_2 subchannel2 = ((T0_2) this.target).f;
                n0_2 errorStatus = U0_2.k0;
                // getClass() acts as a null check: a missing subchannel throws here instead of
                // inside the executor.
                subchannel2.getClass();
                // The close status is handed to the subchannel's executor k rather than applied
                // inline.
                subchannel2.k.execute(new p0_2(subchannel2, errorStatus, 0));
                return;
            case 9:
                p1_2 retryTask = (p1_2) this.target;
                // k is cleared before the check, so it is null whether or not e() runs.
                retryTask.k = null;
                if (retryTask.h.b()) {
                    retryTask.e();
                    return;
                }
                return;
            case 10:
                ((y_2) ((n1_2) this.target).c).l();
                return;
            case 11:
                J0_2 balancer = (J0_2) this.target;
                // u.b() is skipped once z is set.
                if (!balancer.z) {
                    balancer.u.b();
                }
                return;
            case 12:
                P1_2 stateUpdate = (P1_2) this.target;
                J0_2 balancer2 = (J0_2) stateUpdate.c.c;
                R1_2 newState = stateUpdate.b;
                X_2 key = J0_2.E;
                balancer2.r(newState);
                return;
            case 13:
                ((W1_2) this.target).k();
                return;
            case 14:
                Z2.c_2 asyncSink = (Z2.c_2) this.target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The buffer is written only when it holds bytes (b > 0); a null sink skips
                    // the write.
                    O3.b_2 sink = asyncSink.m;
                    if (sink != null) {
                        O3.d_2 buffer = asyncSink.b;
                        long size = buffer.b;
                        if (size > 0L) {
                            sink.i(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    asyncSink.d.p(e);
                }
                O3.d_2 buffer2 = asyncSink.b;
                Z2.m_2 clientTransport = asyncSink.d;
                // The sink and the socket are closed in separate tries, so one failure does not
                // keep the other open. Each IOException is reported to the transport's p.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    O3.b_2 sink2 = asyncSink.m;
                    if (sink2 != null) {
                        sink2.close();
                    }
                } catch (IOException e2) {
                    clientTransport.p(e2);
                }
                try {
                    Socket socket = asyncSink.n;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e3) {
                    clientTransport.p(e3);
                }
                return;
            case 15:
                I2.b_2 backoffState = (I2.b_2) this.target;
                long current = backoffState.a_3;
                // Doubles the value, but overflow keeps it unchanged. Example: 5 becomes 10, while
                // a value above Long.MAX_VALUE / 2 doubles to a negative number, so max returns
                // the original.
                long max = Math.max(2 * current, current);
                Y2.e_2 backoff = (Y2.e_2) backoffState.b;
                // The update succeeds only if no other writer changed b since it was read. On a
                // lost race, nothing is logged and no retry happens.
                if (backoff.b.compareAndSet(current, max)) {
                    Long l = Long.valueOf(max);
                    Y2.e_2.c.log(Level.WARNING, "Increased {0} to {1}", new Object[]{backoff.a, l});
                    return;
                }
                return;
            case 16:
                ((Z2.m_2) this.target).getClass();
                Z2.m_2 transport = (Z2.m_2) this.target;
                // t is handed to executor o before the lock is taken.
                transport.o.execute(transport.t);
                synchronized (((Z2.m_2) this.target).k) {
                    Z2.m_2 lockedTransport = (Z2.m_2) this.target;
                    // C is set to Integer.MAX_VALUE and t() is called while k is held, so both
                    // happen under the same lock.
                    lockedTransport.C = Integer.MAX_VALUE;
                    lockedTransport.t();
                }
                ((Z2.m_2) this.target).getClass();
                return;
            case 17:
                Object pending;
                // Under lock a, the pending value is taken and replaced by the sentinel D_2.k. h
                // is then called outside the lock, so it does not run while the lock is held.
                synchronized (((D_2) this.target).a) {
                    D_2 data = (D_2) this.target;
                    pending = data.f;
                    data.f = D_2.k;
                }
                ((D_2) this.target).h(pending);
                return;
            case 18:
                ((com.google.android.gms.common.api.internal.D_2) this.target).h();
                return;
            case 19:
                com.google.android.gms.common.api.g_2 client = ((com.google.android.gms.common.api.internal.D_2) ((ClientCallback) this.target).target).b;
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 20:
                M_2 connection = (M_2) this.target;
                connection.g.e(new P1.a_2(4));
                return;
            case 21:
                f1.p_2 dialogFragment = (f1.p_2) this.target;
                // Calls the dialog fragment's Y listener's onDismiss with g0.
                dialogFragment.Y.onDismiss(dialogFragment.g0);
                return;
            case 22:
                f1.t_2 fragment = (f1.t_2) this.target;
                // f().getClass() runs only when M is set, and throws if f() returns null.
                if (fragment.M != null) {
                    fragment.f().getClass();
                    return;
                }
                return;
            case 23:
                ((I_2) this.target).z(true);
                return;
            case 24:
                p0.t_2 inputView = (p0.t_2) this.target;
                // The task removes its own pending post first, so only one queued run remains.
                inputView.removeCallbacks(this);
                MotionEvent motionEvent = inputView.q0;
                if (motionEvent != null) {
                    // Only pointer 0's tool type is checked. For tool type 3, actions 10 and 1 end
                    // the replay; for any other tool, only action 1 ends it.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? (actionMasked == 10 || actionMasked == 1) ? false : true : actionMasked != 1) {
                        // The replayed action is 7 when the saved action is 7 or 9, and 2
                        // otherwise, using the saved r0 value.
                        inputView.E(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, inputView.r0, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
