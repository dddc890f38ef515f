/*
 * Re-invokes UiHelpers.ActionButton with the click handler, modifier and highlighted flag captured at
 * construction, forwarding both the changed flags and the separate defaults mask.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import androidx.compose.ui.Modifier;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ActionCallback;
import kotlin.Unit;

public final class SizedButtonContent implements ComposeFunction2 {
    public final ActionCallback onClick;
    public final Modifier modifier;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public SizedButtonContent(ActionCallback onClick, Modifier modifier, boolean highlighted, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only changed is altered, by OR-ing in 1 and passing the result through
        // updateChangedFlags. defaults goes through unchanged, so the same parameters keep their
        // default handling.
        UiHelpers.ActionButton(this.onClick, this.modifier, this.highlighted, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
