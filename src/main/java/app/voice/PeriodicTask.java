/*
 * Two periodic jobs chosen by kind. Kind 0 polls the active AudioRecorder every 80 ms and
 * publishes a 0 to 1 input level to AppSettings.audioLevel while recording continues. Any other
 * kind runs the EmojiCompat initialisation once inside a trace section.
 */
package app.voice;

import G3.F_2;

import android.media.MediaRecorder;
import android.os.Trace;

import app.errors.UiHelpers;
import app.prefs.AppSettings;

import app.ime.KeyboardUtils;

public final class PeriodicTask implements Runnable {
    public final int kind;

    public PeriodicTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRecorder audioRecorder = VoiceSessionController.audioRecorder;
                // The poll ends, with nothing re-posted, once the controller or the recorder stops
                // recording or the recorder is gone.
                if (VoiceSessionController.recorderActive && audioRecorder != null && audioRecorder.recording) {
                    AppSettings appSettings = AppSettings.instance;
                    MediaRecorder mediaRecorder = audioRecorder.recorder;
                    float maxAmplitude = 0.0f;
                    if (mediaRecorder != null) {
                        Object result;
                        try {
                            // The raw amplitude is scaled by 18000 and clamped. Example: 9000
                            // gives 0.5, and 36000 gives 1.0.
                            result = KeyboardUtils.coerceInFloat(mediaRecorder.getMaxAmplitude() / 18000.0f, 0.0f, 1.0f);
                        } catch (Throwable th) {
                            result = UiHelpers.toFailure(th);
                        }
                        // If the result is an h3.j_2, or there is no MediaRecorder, the level
                        // stays 0.
                        if (!(result instanceof h3.j_2)) {
                            maxAmplitude = ((Number) result).floatValue();
                        }
                    }
                    Float level = KeyboardUtils.coerceInFloat(maxAmplitude, 0.0f, 1.0f);
                    F_2 stateFlow = AppSettings.audioLevel;
                    stateFlow.getClass();
                    // The level is published on every tick, including 0 values, so the indicator
                    // falls when input stops.
                    stateFlow.j(null, level);
                    VoiceSessionController.mainHandler.postDelayed(this, 80L);
                    return;
                }
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (c1.g_2.c()) {
                        c1.g_2.a().d();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
        }
    }
}
