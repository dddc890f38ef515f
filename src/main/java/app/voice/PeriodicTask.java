/*
 * Two periodic jobs chosen by kind. Kind 0 polls the active AudioRecorder every 80 ms and
 * publishes a 0 to 1 input level to AppSettings.audioLevel while recording continues. (The other
 * kind, EmojiCompat's initialisation, is library code kept in PeriodicTaskLibrary.java, outside
 * the build.)
 */
package app.voice;

import android.media.MediaRecorder;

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
                        // If the result is a Result failure, or there is no MediaRecorder, the
                        // level stays 0.
                        if (!(result instanceof kotlin.Result.Failure)) {
                            maxAmplitude = ((Number) result).floatValue();
                        }
                    }
                    Float level = KeyboardUtils.coerceInFloat(maxAmplitude, 0.0f, 1.0f);
                    kotlinx.coroutines.flow.MutableStateFlow<Float> stateFlow = AppSettings.audioLevel;
                    // The level is published on every tick, including 0 values, so the indicator
                    // falls when input stops.
                    stateFlow.setValue(level);
                    VoiceSessionController.mainHandler.postDelayed(this, 80L);
                    return;
                }
                return;
        }
    }
}
