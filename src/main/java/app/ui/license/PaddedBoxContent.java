/*
 * Re-invokes UiHelpers.VoiceStatusIndicator with the captured shape, the two float values and the
 * click handler, forwarding the changed flags with their lowest bit set.
 */
package app.ui.license;

import core.Composer;
import core.ComposerKt;

import app.errors.UiHelpers;

import functions.ComposeFunction2;
import functions.ActionCallback;
import app.voice.VoiceState;
import kotlin.Unit;

public final class PaddedBoxContent implements ComposeFunction2 {
    public final VoiceState shape;
    public final float first;
    public final float second;
    public final ActionCallback onClick;
    public final int changed;

    /**
     * first and second are stored as given and passed on in the same order; nothing here checks
     * their range.
     */
    public PaddedBoxContent(VoiceState shape, float first, float second, ActionCallback onClick, int changed) {
        this.shape = shape;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        UiHelpers.VoiceStatusIndicator(this.shape, this.first, this.second, this.onClick, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
