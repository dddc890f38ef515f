/*
 * Re-invokes UiHelpers.StatusBadge with the captured label and active flag.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import kotlin.Unit;

public final class TextVisibilityContent implements ComposeFunction2 {
    public final String label;
    public final boolean active;
    public final int changed;

    /**
     * The constructor takes changed before active, unlike the field order, so callers must pass
     * the flags integer as the second argument.
     */
    public TextVisibilityContent(String label, int changed, boolean active) {
        this.label = label;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set before going through ComposerKt.updateChangedFlags.
        UiHelpers.StatusBadge(this.label, this.active, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
