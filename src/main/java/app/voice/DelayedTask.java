/*
 * Runs one of three SpeechEngine actions after a handler delay, chosen by type: restart listening,
 * stop listening and dispatch the result, or reset the session. Each branch reads the engine's
 * flags at run time, so changes made during the delay decide whether anything happens.
 */
package app.voice;

import android.os.Handler;
import android.speech.SpeechRecognizer;

import app.errors.UiHelpers;

public final class DelayedTask implements Runnable {
    public final int type;
    public final SpeechEngine owner;

    public DelayedTask(int type, SpeechEngine speechEngine) {
        this.type = type;
        this.owner = speechEngine;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SpeechEngine speechEngine = this.owner;
                // A restart is skipped when listening ended or a stop began during the delay. The
                // second argument is true when at least one retry has already been counted.
                if (speechEngine.listening && !speechEngine.stopping) {
                    speechEngine.startListening(speechEngine.sessionId, speechEngine.retryCount > 0);
                    return;
                }
                return;
            case 1:
                SpeechEngine speechEngine2 = this.owner;
                if (speechEngine2.listening) {
                    // stopping is set first, so a queued type-0 restart that runs afterwards does
                    // nothing.
                    speechEngine2.stopping = true;
                    Handler handler = speechEngine2.mainHandler;
                    // Pending timeout and restart callbacks are removed, so neither fires after
                    // the stop.
                    handler.removeCallbacks(speechEngine2.timeoutRunnable);
                    handler.removeCallbacks(speechEngine2.restartRunnable);
                    // The text is read before the recognizer is stopped and is carried to the
                    // dispatch.
                    String text = speechEngine2.getText();
                    try {
                        SpeechRecognizer speechRecognizer = speechEngine2.recognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                    } catch (Throwable th) {
                        UiHelpers.toFailure(th);
                    }
                    // The session id is captured now, so the dispatch posted 340 ms later carries
                    // the id that was current at the stop.
                    int sessionId = speechEngine2.sessionId;
                    handler.postDelayed(new DispatchTask(speechEngine2, sessionId, 0, text), 340L);
                    return;
                }
                return;
            default:
                this.owner.resetSession(true);
                return;
        }
    }
}
