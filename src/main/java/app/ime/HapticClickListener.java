/*
 * Adapts a u3.a_2 callback to a view click. CandidateController.createChip uses kind 0, which runs
 * the action with no haptic feedback.
 */
package app.ime;

import android.view.View;

/** Click listener that runs a callback; every kind but 0 gives haptic feedback first. */
public final class HapticClickListener implements View.OnClickListener {
    public final int kind;
    public final u3.a_2 action;

    public HapticClickListener(u3.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                // Constant 3 is HapticFeedbackConstants.KEYBOARD_TAP, and the feedback is
                // requested before the action runs.
                it.performHapticFeedback(3);
                this.action.invoke();
                return;
            case 2:
                it.performHapticFeedback(3);
                this.action.invoke();
                return;
            default:
                it.performHapticFeedback(3);
                this.action.invoke();
                return;
        }
    }
}
