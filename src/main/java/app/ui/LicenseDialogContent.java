/*
 * Builds a submit button slot for two dialogs. Kind 0 pairs
 * BulkWordsDialogSlots.submitButtonContent with an InputTransformAction of kind 0, and any other
 * kind pairs TextResultDialogSlots content with kind 1. The action is kept through the composer
 * and rebuilt only when needed, then passed with the slot content to i1_2.b.
 */
package app.ui;

import B.i1_2;
import kotlin.Unit;

public final class LicenseDialogContent implements u3.e_2 {
    public final int kind;
    public final u3.c_2 onSubmit;
    public final E.c0_2 inputState;
    public final E.c0_2 resultState;
    public final E.c0_2 dialogVisibleState;

    public LicenseDialogContent(u3.c_2 onSubmit, E.c0_2 inputState, E.c0_2 resultState, E.c0_2 dialogVisibleState, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.inputState = inputState;
        this.resultState = resultState;
        this.dialogVisibleState = dialogVisibleState;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (kind) {
            case 0: {
                E.p_2 composer = (E.p_2) composerValue;
                // The else branch runs unless the low two bits of flagsValue equal 2 and
                // composer.y() is true; 6 & 3 is 2 and lets composer.y() decide, while 7 & 3 is 3
                // and always takes the else branch.
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // Each branch passes a different constant to composer.R and calls
                    // composer.p(false) once the action is obtained; keep these calls paired when
                    // editing either branch.
                    composer.R(-1284454725);
                    u3.c_2 transform = onSubmit;
                    boolean changed = composer.f(transform);
                    Object cached = composer.H();
                    // A new action is built when composer.f(transform) is true or composer.H()
                    // returned E.l_2.a; otherwise the object stored earlier through composer.Z is
                    // reused.
                    if (changed || cached == E.l_2.a) {
                        E.c0_2 dialogVisibleState = this.dialogVisibleState;
                        E.c0_2 inputState = this.inputState;
                        E.c0_2 resultState = this.resultState;
                        cached = new InputTransformAction(transform, inputState, resultState, dialogVisibleState, 0);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    i1_2.b(action, null, false, null, null, null, null, null, null, BulkWordsDialogSlots.submitButtonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.R(-1663395232);
                    u3.c_2 transform = onSubmit;
                    boolean changed = composer.f(transform);
                    Object cached = composer.H();
                    if (changed || cached == E.l_2.a) {
                        E.c0_2 dialogVisibleState = this.dialogVisibleState;
                        E.c0_2 inputState = this.inputState;
                        E.c0_2 resultState = this.resultState;
                        cached = new InputTransformAction(transform, inputState, resultState, dialogVisibleState, 1);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    i1_2.b(action, null, false, null, null, null, null, null, null, TextResultDialogSlots.submitButtonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
