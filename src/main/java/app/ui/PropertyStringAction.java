/*
 * Passes the id of a stored ClipboardItem to a stored callback on each invoke. Both switch
 * branches are identical, so $r8$classId has no effect.
 */
package app.ui;

import app.clipboard.ClipboardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PropertyStringAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Function1 callback;
    public final ClipboardItem source;

    public PropertyStringAction(Function1 callback, ClipboardItem source, int classId) {
        this.$r8$classId = classId;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // The id is read at invoke time from the item captured at construction.
                this.callback.invoke(this.source.id);
                return unit;
            default:
                this.callback.invoke(this.source.id);
                return unit;
        }
    }
}
