/*
 * Passes the id of a stored DictionaryEntry to a stored callback on each invoke. The two switch
 * branches are identical, so $r8$classId has no effect on the result.
 */
package app.ui;

import app.ime.dictionary.DictionaryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LabelAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Function1 callback;
    public final DictionaryEntry source;

    public LabelAction(Function1 callback, DictionaryEntry source, int classId) {
        this.$r8$classId = classId;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // The id is read at invoke time from the entry captured at construction.
                this.callback.invoke(this.source.getId());
                return unit;
            default:
                this.callback.invoke(this.source.getId());
                return unit;
        }
    }
}
