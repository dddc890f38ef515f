/*
 * Re-invokes UiHelpers.VoiceStatusIndicator with the captured voice state, level, wave amplitude and the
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
    public final VoiceState voiceState;
    public final float level;
    public final float waveAmplitude;
    public final ActionCallback onClick;
    public final int changed;

    /**
     * level and waveAmplitude are stored as given and passed on in the same order; nothing here checks
     * their range.
     */
    public PaddedBoxContent(VoiceState voiceState, float level, float waveAmplitude, ActionCallback onClick, int changed) {
        this.voiceState = voiceState;
        this.level = level;
        this.waveAmplitude = waveAmplitude;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        UiHelpers.VoiceStatusIndicator(this.voiceState, this.level, this.waveAmplitude, this.onClick, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
