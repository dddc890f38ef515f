/*
 * Applies the transform to the current input text and writes the outcome to resultState, then
 * clears the input and sets dialogVisibleState to false. Kind 0 formats a numeric result with a fixed
 * suffix, and any other kind expects the transform to return a String.
 */
package app.ui;

import kotlin.Unit;

public final class InputTransformAction implements u3.a_2 {
    public final int kind;
    public final u3.c_2 transform;
    public final E.c0_2 inputState;
    public final E.c0_2 resultState;
    public final E.c0_2 dialogVisibleState;

    public InputTransformAction(u3.c_2 transform, E.c0_2 inputState, E.c0_2 resultState, E.c0_2 dialogVisibleState, int kind) {
        this.kind = kind;
        this.transform = transform;
        this.inputState = inputState;
        this.resultState = resultState;
        this.dialogVisibleState = dialogVisibleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                E.c0_2 inputState = this.inputState;
                // The input is read before it is cleared below, so the transform sees the text as
                // typed.
                String input = (String) inputState.getValue();
                // The transform returns a count that is shown as the result message
                String message = ((Number) transform.invoke(input)).intValue()
                        + " \u099f\u09bf \u09b6\u09ac\u09cd\u09a6 \u09af\u09c1\u0995\u09cd\u09a4 \u09b9\u09df\u09c7\u099b\u09c7";
                resultState.setValue(message);
                inputState.setValue("");
                dialogVisibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                E.c0_2 inputState = this.inputState;
                String input = (String) inputState.getValue();
                // Here the transform's return must be a String, and it is stored unchanged as the
                // message.
                String message = (String) transform.invoke(input);
                resultState.setValue(message);
                inputState.setValue("");
                dialogVisibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
