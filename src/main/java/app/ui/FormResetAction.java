/*
 * Hands the wrong-word, right-word and editing-id field values to onSaveWord.c, then clears all
 * three fields. Both switch branches are identical, so $r8$classId has no effect.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormResetAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final E.c0_2 rightField;
    public final E.c0_2 editingIdField;
    public final E.c0_2 wrongField;
    public final u3.f_2 onSaveWord;

    public FormResetAction(u3.f_2 onSaveWord, E.c0_2 wrongField, E.c0_2 rightField, E.c0_2 editingIdField, int classId) {
        this.$r8$classId = classId;
        this.onSaveWord = onSaveWord;
        this.wrongField = wrongField;
        this.rightField = rightField;
        this.editingIdField = editingIdField;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // All three values are read before any field is reset, so c receives what the
                // fields held. Moving this call after the resets would pass the cleared values
                // instead.
                this.onSaveWord.c((String) this.wrongField.getValue(), (String) this.rightField.getValue(), (String) this.editingIdField.getValue());
                this.wrongField.setValue("");
                this.rightField.setValue("");
                // editingIdField is reset to null, while wrongField and rightField get an empty
                // string.
                this.editingIdField.setValue(null);
                return Unit.INSTANCE;
            default:
                this.onSaveWord.c((String) this.wrongField.getValue(), (String) this.rightField.getValue(), (String) this.editingIdField.getValue());
                this.wrongField.setValue("");
                this.rightField.setValue("");
                this.editingIdField.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
