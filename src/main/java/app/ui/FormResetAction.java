/*
 * Hands the name, email and message field values to validator.c, then clears all three fields.
 * Both switch branches are identical, so $r8$classId has no effect.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormResetAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final E.c0_2 emailField;
    public final E.c0_2 messageField;
    public final E.c0_2 nameField;
    public final u3.f_2 validator;

    public FormResetAction(u3.f_2 validator, E.c0_2 nameField, E.c0_2 emailField, E.c0_2 messageField, int classId) {
        this.$r8$classId = classId;
        this.validator = validator;
        this.nameField = nameField;
        this.emailField = emailField;
        this.messageField = messageField;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // All three values are read before any field is reset, so c receives what the
                // fields held. Moving this call after the resets would pass the cleared values
                // instead.
                this.validator.c((String) this.nameField.getValue(), (String) this.emailField.getValue(), (String) this.messageField.getValue());
                this.nameField.setValue("");
                this.emailField.setValue("");
                // messageField is reset to null, while nameField and emailField get an empty
                // string.
                this.messageField.setValue(null);
                return Unit.INSTANCE;
            default:
                this.validator.c((String) this.nameField.getValue(), (String) this.emailField.getValue(), (String) this.messageField.getValue());
                this.nameField.setValue("");
                this.emailField.setValue("");
                this.messageField.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
