/*
 * Writes the raw value of a stored PackageChoiceUi's plan type into a stored field on each invoke.
 * Both branches are identical, so $r8$classId has no effect.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanNameAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final E.c0_2 field;
    public final PackageChoiceUi plan;

    public PlanNameAction(PackageChoiceUi plan, E.c0_2 field, int classId) {
        this.$r8$classId = classId;
        this.plan = plan;
        this.field = field;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // planType is read without a null check, so it must be non-null whenever invoke
                // runs.
                this.field.setValue(this.plan.getPlanType().getRawValue());
                return Unit.INSTANCE;
            default:
                this.field.setValue(this.plan.getPlanType().getRawValue());
                return Unit.INSTANCE;
        }
    }
}
