/*
 * Re-invokes UiHelpers.SettingsSection with the captured title, subtitle, modifier, reveal
 * index and body lambda, so the section and its nested content are rebuilt from the same values.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import androidx.compose.ui.Modifier;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import lambdas.ComposableLambdaImpl;
import kotlin.Unit;

public final class LabeledRowContent implements ComposeFunction2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int revealIndex;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public LabeledRowContent(String title, String subtitle, Modifier modifier, int revealIndex, ComposableLambdaImpl content, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.revealIndex = revealIndex;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The nested ComposableLambdaImpl is passed by reference, so the section draws whatever
        // that lambda renders. changed gets its lowest bit set, and defaults is forwarded as
        // captured.
        UiHelpers.SettingsSection(this.title, this.subtitle, this.modifier, this.revealIndex, this.content, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
