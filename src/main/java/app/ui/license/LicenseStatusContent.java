/*
 * Re-invokes UiHelpers.LicenseScreen with the captured licence snapshot and its two action
 * callbacks. A later recomposition shows the same snapshot until a new instance is built with
 * fresh data.
 */
package app.ui.license;

import com.dradeno.pro.licensing.LicenseStatusSnapshot;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ActionCallback;
import kotlin.Unit;

public final class LicenseStatusContent implements ComposeFunction2 {
    public final LicenseStatusSnapshot snapshot;
    public final ActionCallback onPrimaryAction;
    public final ActionCallback onSecondaryAction;
    public final int changed;

    public LicenseStatusContent(LicenseStatusSnapshot snapshot, ActionCallback onPrimaryAction, ActionCallback onSecondaryAction, int changed) {
        this.snapshot = snapshot;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Both callbacks are passed in the order they were captured, and changed gets its lowest
        // bit set via updateChangedFlags.
        UiHelpers.LicenseScreen(this.snapshot, this.onPrimaryAction, this.onSecondaryAction, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
