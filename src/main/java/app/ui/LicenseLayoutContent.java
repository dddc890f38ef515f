/*
 * Stores the arguments of one LicenseStatusKt.LicenseStatusContent call and replays it as a
 * two-argument function. invoke casts its first argument to E.p_2 and ignores the second. It then
 * forwards the snapshot, one Function1 and four Function0 callbacks in stored order.
 */
package app.ui;

import app.status.LicenseStatusKt;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LicenseLayoutContent implements Function2 {
    public final LicenseStatusSnapshot license;
    public final Function1 onSave;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public LicenseLayoutContent(LicenseStatusSnapshot license, Function1 onSave, Function0 onCancel, Function0 onRetry, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.license = license;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        E.p_2 composer = (E.p_2) composerArg;
        // The lowest bit of flags is forced on before E.d_2.S, so 0 becomes 1. The four Function0
        // callbacks share a type, so their order must match LicenseStatusContent's.
        int changedFlags = E.d_2.S(this.flags | 1);
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        LicenseStatusKt.LicenseStatusContent(this.license, this.onSave, this.onCancel, this.onRetry, onConfirm, onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
