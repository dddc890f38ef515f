/*
 * Re-invokes UiHelpers.ActionBanner with four captured strings, a passed flag, an action
 * label and its callback, so the banner is rebuilt from exactly the values given at construction.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ActionCallback;
import kotlin.Unit;

public final class ContactCardContent implements ComposeFunction2 {
    public final String number;
    public final String title;
    public final String description;
    public final String status;
    public final boolean passed;
    public final String actionLabel;
    public final ActionCallback onAction;
    public final int changed;

    public ContactCardContent(String number, String title, String description, String status, boolean passed, String actionLabel, ActionCallback onAction, int changed) {
        this.number = number;
        this.title = title;
        this.description = description;
        this.status = status;
        this.passed = passed;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The four strings go in constructor order, number to status. The lowest bit of changed is
        // set before ComposerKt.updateChangedFlags, so a captured 0 goes in as 1.
        UiHelpers.ActionBanner(this.number, this.title, this.description, this.status, this.passed, this.actionLabel, this.onAction, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
