/*
 * Captures one mode value so that invoking it switches the controller's shared filterMode, which
 * filter reads.
 */
package app.ime;

import kotlin.Unit;

/** Sets the controller's filter mode, then runs the callback. */
public final class SetModeAction implements u3.a_2 {
    public final CandidateController owner;
    public final int mode;
    public final ServiceThunk callback;

    public SetModeAction(CandidateController owner, int mode, ServiceThunk callback) {
        this.owner = owner;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The mode is stored before the callback, so a refresh run by the callback already filters
        // with it; values outside 1 to 3 leave lists unfiltered.
        this.owner.filterMode = this.mode;
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
