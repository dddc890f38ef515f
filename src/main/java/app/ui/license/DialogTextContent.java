/*
 * Re-invokes UiHelpers.SettingsToggle with the title, subtitle, checked state and change handler
 * captured at construction, so a later recomposition renders the same toggle.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ComposeFunction1;
import kotlin.Unit;

public final class DialogTextContent implements ComposeFunction2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final ComposeFunction1 onCheckedChange;
    public final int changed;

    public DialogTextContent(String title, String subtitle, boolean checked, ComposeFunction1 onCheckedChange, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The captured changed flags get their lowest bit set before ComposerKt.updateChangedFlags
        // adjusts them for the call; for example, 4 becomes 5.
        UiHelpers.SettingsToggle(this.title, this.subtitle, this.checked, this.onCheckedChange, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
