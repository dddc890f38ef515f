/*
 * On each invoke, boxes a stored int with Integer.valueOf and passes it to a stored one-argument
 * callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallback implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Function1 callback;
    public final int value;

    public IntegerCallback(int value, int classId, Function1 callback) {
        this.$r8$classId = classId;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so $r8$classId does not change the result. The constructor
        // takes value before classId and callback.
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
