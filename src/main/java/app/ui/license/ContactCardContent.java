/*
 * Re-invokes UiHelpers.ActionBanner with four captured strings, a highlighted flag, an action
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
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final boolean highlighted;
    public final String actionLabel;
    public final ActionCallback onAction;
    public final int changed;

    public ContactCardContent(String first, String second, String third, String fourth, boolean highlighted, String actionLabel, ActionCallback onAction, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.highlighted = highlighted;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The four strings go in constructor order, first to fourth. The lowest bit of changed is
        // set before ComposerKt.updateChangedFlags, so a captured 0 goes in as 1.
        UiHelpers.ActionBanner(this.first, this.second, this.third, this.fourth, this.highlighted, this.actionLabel, this.onAction, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
