/*
 * A kind-selected callback on a CandidateController: every kind runs the owner's onDismiss and
 * returns Unit.INSTANCE, and only kind 0 also changes the shared filterMode.
 */
package app.ime;

import kotlin.Unit;

/** Runs the controller's dismiss callback; kind 0 resets the filter mode first. */
public final class PopupAction implements u3.a_2 {
    public final int kind;
    public final CandidateController owner;

    public PopupAction(CandidateController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Resetting to 0 before the callback means any filter call made from it, or after
                // it, keeps the whole list.
                this.owner.filterMode = 0;
                this.owner.onDismiss.invoke();
                return Unit.INSTANCE;
            case 1:
                this.owner.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                this.owner.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
