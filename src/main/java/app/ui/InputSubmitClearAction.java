/*
 * Passes the current input text to onSubmit. Kind 1 also clears the input afterwards unless
 * C3.h_2.q0 is true for the value read after submitting, while kind 0 and any other kind leave the
 * input untouched.
 */
package app.ui;

import kotlin.Unit;

public final class InputSubmitClearAction implements u3.a_2 {
    public final int kind;
    public final u3.c_2 onSubmit;
    public final E.c0_2 inputState;

    public InputSubmitClearAction(u3.c_2 onSubmit, E.c0_2 inputState, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String input = (String) inputState.getValue();
                onSubmit.invoke(input);
                return Unit.INSTANCE;
            }
            case 1: {
                E.c0_2 inputState = this.inputState;
                String input = (String) inputState.getValue();
                onSubmit.invoke(input);
                // The value is read again after onSubmit, so any change onSubmit made to
                // inputState decides whether it is cleared.
                String currentInput = (String) inputState.getValue();
                if (!C3.h_2.q0(currentInput)) {
                    inputState.setValue("");
                }
                return Unit.INSTANCE;
            }
            default: {
                String input = (String) inputState.getValue();
                onSubmit.invoke(input);
                return Unit.INSTANCE;
            }
        }
    }
}
