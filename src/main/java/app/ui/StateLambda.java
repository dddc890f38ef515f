/*
 * Runs one of six unrelated actions on a single stored target. $r8$classId fixes both the action
 * and the type the target must have, and a mismatched target fails with ClassCastException at the
 * cast.
 */
package app.ui;

import app.bengali.AiWritingMode;
import app.clipboard.ClipboardHistory;
import app.ime.ServiceThunk;
import app.prefs.AppSettings;
import app.setup.OverlayState;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;
import com.dradeno.pro.licensing.PlanType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class StateLambda implements u3.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Object target;

    public StateLambda(Object target, int classId) {
        this.$r8$classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.$r8$classId) {
            case 0:
                // Wraps the snapshot's gmail value with E.d_2.I and E.W_2.f; case 1 builds the
                // same kind of result from a plan raw value.
                return E.d_2.I(((LicenseStatusSnapshot) target).getGmail(), E.W_2.f);
            case 1:
                // A null result from i3.k_2.t0, or a null planType, leaves rawValue null, which
                // the check below replaces.
                PackageChoiceUi packageChoiceUi = (PackageChoiceUi) CollectionsKt.firstOrNull((java.util.List) target);
                PlanType planType = packageChoiceUi != null ? packageChoiceUi.getPlanType() : null;
                String rawValue = planType != null ? planType.getRawValue() : null;
                // Falls back to the monthly plan when no choice is available.
                if (rawValue == null) {
                    rawValue = PlanType.MONTHLY.getRawValue();
                }
                return E.d_2.I(rawValue, E.W_2.f);
            case 2:
                AppSettings appSettings = AppSettings.instance;
                AppSettings.setAiWritingMode((AiWritingMode) target);
                return unit;
            case 3:
                // Divides progress() by 4, so a progress of 2 gives 0.5f, which is returned boxed
                // as a Float.
                return Float.valueOf(((OverlayState) target).progress() / 4.0f);
            case 4:
                ((Function1) target).invoke("");
                return unit;
            default:
                // retainPinned runs before the ServiceThunk is invoked, so the thunk always runs
                // after that call has returned.
                ClipboardHistory clipboardHistory = ClipboardHistory.INSTANCE;
                ClipboardHistory.retainPinned();
                ((ServiceThunk) target).invoke();
                return unit;
        }
    }
}
