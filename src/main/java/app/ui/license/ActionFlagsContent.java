/*
 * Re-runs UiHelpers.UpgradeDialog with the captured callback, passing the captured changed flags
 * with their lowest bit set through ComposerKt.updateChangedFlags.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ActionCallback;
import kotlin.Unit;

public final class ActionFlagsContent implements ComposeFunction2 {
    public final ActionCallback onAction;
    public final int changed;

    public ActionFlagsContent(ActionCallback onAction, int changed) {
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes from the first argument, and the second argument is not read.
        UiHelpers.UpgradeDialog(this.onAction, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
