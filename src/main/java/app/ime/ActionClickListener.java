/*
 * Binds one clipboard item and a callback to a view click. Kind 0 toggles the item's pin in the
 * shared ClipboardHistory and any other kind removes it; both look the item up by its id.
 */
package app.ime;

import android.view.View;
import app.clipboard.ClipboardHistory;
import app.clipboard.ClipboardItem;

/** Click handler that toggles the pin of, or removes, a clipboard item and then runs the callback. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipboardItem candidate;
    public final ServiceThunk onAction;

    public ActionClickListener(ClipboardItem candidate, ServiceThunk onAction, int kind) {
        this.kind = kind;
        this.candidate = candidate;
        this.onAction = onAction;
    }

    @Override
    public final void onClick(View it) {
        ServiceThunk onAction = this.onAction;
        ClipboardItem candidate = this.candidate;
        switch (this.kind) {
            // The callback runs after the history change, so whatever it does already sees the new
            // pin state or the removal.
            case 0: ClipboardHistory.INSTANCE.togglePin(candidate.id); onAction.invoke(); return;
            default: ClipboardHistory.INSTANCE.removeItem(candidate.id); onAction.invoke(); return;
        }
    }
}
