/*
 * Receives RecognitionListener callbacks for one engine session and decides whether to keep
 * collecting text, restart recognition or finish. Every callback first compares its generation
 * with controller.sessionId and checks listening, so a listener from an older session changes
 * nothing. Segments and flushed partials go through appendResult. Restarts are posted as
 * restartRunnable on mainHandler after any pending copy is removed, so at most one is queued. Once
 * stopping is set, the next result, error or session end turns the collected text into
 * onFinalResult after resetSession.
 */
package app.voice

import android.os.Bundle
import android.os.SystemClock
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.prefs.AppLogger
import app.errors.UiHelpers

class SpeechListener(val generation: Int, val controller: SpeechEngine) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
        if (generation != controller.sessionId || !controller.listening) return
        // retryCount is cleared here, when speech begins and on results, so the five-retry cap in
        // onError counts only errors with no progress between them.
        controller.retryCount = 0
        if (controller.callback != null) {
            UiHelpers.showStatus("\ud83c\udf99\ufe0f \u09b6\u09c1\u09a8\u099b\u09bf...")
        }
    }

    override fun onBeginningOfSpeech() {
        if (generation != controller.sessionId || !controller.listening) return
        controller.retryCount = 0
        controller.lastSpeechTime = SystemClock.elapsedRealtime()
    }

    override fun onRmsChanged(rmsdB: Float) {
        if (generation != controller.sessionId || !controller.listening) return
        // Maps roughly -2..10 dB onto 0..1: -2 gives 0, 4 gives 0.5, and 13 is clamped to 1.
        val normalized = ((rmsdB + 2.0f) / 12.0f).coerceIn(0.0f, 1.0f)
        if (controller.callback != null) {
            UiHelpers.micLevel.value = normalized.coerceIn(0.0f, 1.0f)
        }
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
    }

    override fun onError(error: Int) {
        if (generation != controller.sessionId || !controller.listening) return

        // onPartialResults only stores partialText, so a partial seen before the error is appended
        // here or it is lost.
        val pending = controller.partialText.trim()
        if (pending.isNotEmpty()) {
            controller.appendResult(pending)
            val callback = controller.callback
            if (callback != null) {
                callback.onLivePreview(controller.getText())
            }
        }

        if (controller.stopping) {
            val result = controller.getText()
            val cb = controller.callback
            controller.resetSession(isFinal = true)
            cb?.onFinalResult(result)
            return
        }

        val restartTask = controller.restartRunnable
        val main = controller.mainHandler
        // The bn-IN fallback runs at most once per session, because languageTagOverride is no longer
        // null afterwards.
        if ((error == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED
                || error == SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE)
            && controller.languageTagOverride == null
        ) {
            controller.languageTagOverride = "bn-IN"
            main.removeCallbacks(restartTask)
            main.post(restartTask)
            return
        }

        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            controller.retryCount = 0
            // Without silence auto-stop this always restarts. With it, recording stops once
            // silence reaches timeoutMillis: for example, an 8000 ms timeout with 9000 ms since
            // the last speech stops recording.
            if (!controller.autoStopOnSilence || SystemClock.elapsedRealtime() - controller.lastSpeechTime < controller.timeoutMillis) {
                main.removeCallbacks(restartTask)
                main.post(restartTask)
                return
            }
            val callback2 = controller.callback
            if (callback2 != null) callback2.stopRecordingIfActive()
            return
        }

        if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            val retainedText = controller.getText()
            val callback3 = controller.callback
            controller.resetSession(isFinal = true)
            // Missing permission ends the session outright, and blank text is reported through
            // onRecognitionEnded instead of onFinalResult.
            if (retainedText.isNotBlank()) {
                callback3?.onFinalResult(retainedText)
            } else {
                callback3?.onRecognitionEnded(retainedText)
            }
            return
        }

        controller.retryCount++
        if (controller.retryCount <= 5) {
            AppLogger.warn("SpeechEngine", "Transient ASR error=$error (#${controller.retryCount}); continuing", null)
            // Audio, client and busy errors wait 90 ms before retrying, and other transient errors
            // wait 30 ms.
            val delay = if (error == SpeechRecognizer.ERROR_AUDIO
                || error == SpeechRecognizer.ERROR_CLIENT
                || error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY
            ) 90L else 30L
            main.removeCallbacks(restartTask)
            // The retry is posted with this listener's generation, and the sixth consecutive error
            // falls through to end the session.
            main.postDelayed(EngineTask(controller, generation, 1), delay)
            return
        } else {
            AppLogger.warn("SpeechEngine", "SpeechRecognizer exhausted retries on error=$error", null)
        }
        val retainedText = controller.getText()
        val callback3 = controller.callback
        controller.resetSession(isFinal = true)
        if (retainedText.isBlank()) {
            callback3?.onRecognitionEnded(retainedText)
        } else {
            callback3?.onFinalResult(retainedText)
        }
    }

    override fun onResults(results: Bundle?) {
        if (generation != controller.sessionId || !controller.listening) return
        controller.retryCount = 0
        val part = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.getOrNull(0)
        val segmentText = part?.trim()?.toString() ?: ""
        // Skip a final result that repeats the last segment already appended.
        if (segmentText.isNotEmpty() && (!controller.segmentsReceived || segmentText != controller.lastText)) {
            controller.appendResult(segmentText)
        }
        if (controller.stopping) {
            val result = controller.getText()
            val cb = controller.callback
            controller.resetSession(isFinal = true)
            cb?.onFinalResult(result)
        } else {
            val callback = controller.callback
            if (callback != null) {
                callback.onLivePreview(controller.getText())
            }
            val restartTask = controller.restartRunnable
            val main = controller.mainHandler
            main.removeCallbacks(restartTask)
            // A final result that arrives while not stopping restarts recognition, which keeps
            // dictation continuous.
            main.post(restartTask)
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        // Partials are ignored once stopping is set, so only committed results shape the final
        // text.
        if (generation != controller.sessionId || !controller.listening || controller.stopping) return
        val part = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.getOrNull(0)
        val partial = part?.trim()?.toString() ?: ""
        if (partial.isNotEmpty()) {
            // A non-empty partial counts as speech, which pushes back the silence timeout checked
            // in onError and onEndOfSegmentedSession.
            controller.lastSpeechTime = SystemClock.elapsedRealtime()
            controller.partialText = partial
            val callback = controller.callback
            if (callback != null) {
                callback.onLivePreview(controller.getText())
            }
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onEndOfSegmentedSession() {
        if (generation != controller.sessionId || !controller.listening) return
        val pending = controller.partialText.trim()
        if (pending.isNotEmpty()) {
            controller.appendResult(pending)
            val callback = controller.callback
            if (callback != null) {
                callback.onLivePreview(controller.getText())
            }
        }
        if (controller.stopping) {
            val result = controller.getText()
            val callback2 = controller.callback
            controller.resetSession(isFinal = true)
            if (callback2 != null) {
                callback2.onFinalResult(result)
            }
        } else {
            // Same silence rule as onError: stop once silence reaches timeoutMillis, otherwise
            // restart.
            if (controller.autoStopOnSilence && SystemClock.elapsedRealtime() - controller.lastSpeechTime >= controller.timeoutMillis) {
                val callback3 = controller.callback
                if (callback3 != null) {
                    callback3.stopRecordingIfActive()
                }
            } else {
                controller.mainHandler.removeCallbacks(controller.restartRunnable)
                controller.mainHandler.post(controller.restartRunnable)
            }
        }
    }

    override fun onSegmentResults(segmentResults: Bundle) {
        if (generation != controller.sessionId || !controller.listening) return
        controller.retryCount = 0
        // No restart is posted here; the segmented session continues until onEndOfSegmentedSession
        // or an error.
        controller.segmentsReceived = true

        val part = segmentResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.getOrNull(0)
        val segmentText = part?.trim()?.toString() ?: ""

        if (segmentText.isNotEmpty()) {
            controller.appendResult(segmentText)
            val callback = controller.callback
            if (callback != null) {
                callback.onLivePreview(controller.getText())
            }
        }

        if (controller.stopping) {
            val result = controller.getText()
            val cb = controller.callback
            controller.resetSession(isFinal = true)
            cb?.onFinalResult(result)
        }
    }
}
