/*
 * A single Runnable type that multiplexes many small deferred actions. kind chooses the branch
 * when the task is built, and target is cast to the type that branch expects. Several branches
 * re-post this same instance on a handler to form a loop that ends as soon as the branch's
 * condition fails: the silence watchdog, the backspace repeat and the recording timer. (The other
 * branches, library code R8 merged in, are kept in MultiTaskLibrary.java, outside the build.)
 */
package app.voice;

import app.prefs.AppLogger;
import app.prefs.AppSettings;
import app.voice.session.VoiceSessionHolder;

import android.os.SystemClock;
import android.widget.TextView;

import app.bubble.FloatingPad;
import app.ime.KeyboardUtils;

import com.dradeno.pro.ime.VoiceInputMethodService;

import java.util.Arrays;
import java.util.Locale;

public final class MultiTask implements Runnable {
    public final int kind;
    /**
     * A target whose type does not match the branch for kind fails with ClassCastException when
     * run.
     */
    public final Object target;

    public MultiTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SpeechEngine speechEngine = (SpeechEngine) this.target;
                // Runs only while listening and not stopping; otherwise the loop ends because
                // nothing re-posts it.
                if (speechEngine.listening && !speechEngine.stopping) {
                    if (speechEngine.autoStopOnSilence) {
                        long elapsed = SystemClock.elapsedRealtime() - speechEngine.lastSpeechTime;
                        // Example: with timeoutMillis 3000 and the last speech 2200 ms ago,
                        // remaining is 800 and polling continues. Once elapsed reaches 3000,
                        // remaining (zero or negative) is published and then replaced by 0.
                        long remaining = speechEngine.timeoutMillis - elapsed;
                        AppSettings appSettings = AppSettings.instance;
                        AppSettings.updateSilenceCountdown(remaining);
                        if (elapsed >= speechEngine.timeoutMillis) {
                            AppLogger.logger.info("SpeechEngine", "Auto-stop triggered after " + elapsed + "ms silence");
                            AppSettings.updateSilenceCountdown(0L);
                            VoiceSessionHolder voiceSessionHolder = speechEngine.callback;
                            if (voiceSessionHolder != null) {
                                // After auto-stop the task returns without re-posting, so the
                                // watchdog ends.
                                voiceSessionHolder.stopRecordingIfActive();
                                return;
                            }
                            return;
                        }
                    } else {
                        AppSettings appSettings3 = AppSettings.instance;
                        // Without silence auto-stop, the countdown is reported as 0 on every tick.
                        AppSettings.updateSilenceCountdown(0L);
                    }
                    // Polls every 250 ms, so auto-stop can trigger up to about 250 ms after the
                    // limit.
                    speechEngine.mainHandler.postDelayed(this, 250L);
                    return;
                }
                return;
            case 25:
                VoiceInputMethodService voiceInputMethodService = (VoiceInputMethodService) this.target;
                voiceInputMethodService.handleBackspace();
                // Deletes one character every 65 ms. Nothing in this branch ends the loop, so it
                // runs until the callback is removed from mainHandler.
                voiceInputMethodService.mainHandler.postDelayed(this, 65L);
                return;
            default:
                FloatingPad floatingPad = (FloatingPad) this.target;
                TextView textView = floatingPad.timerLabel;
                if (textView != null) {
                    // When dictation is no longer RECORDING, the label is hidden and the timer
                    // stops re-posting. A null label also ends the loop.
                    if (AppSettings.instance.getDictationStateFlow().getValue() != VoiceState.RECORDING) {
                        textView.setVisibility(8);
                        return;
                    }
                    long elapsedSeconds = (SystemClock.elapsedRealtime() - floatingPad.recordingStartTime) / 1000;
                    // Seconds are clamped to at least 0 and shown as minutes and zero-padded
                    // seconds; for example, 75 seconds gives 1:15.
                    long seconds = KeyboardUtils.coerceAtLeastLong(elapsedSeconds, 0L);
                    textView.setText(String.format(Locale.US, "\uD83D\uDD34 %d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)}, 2)));
                    // Refreshes every 500 ms, so the seconds display never lags by more than about
                    // half a second.
                    floatingPad.mainHandler.postDelayed(this, 500L);
                    return;
                }
                return;
        }
    }
}
