/*
 * The continuous speech recognizer and the state its session shares with SpeechListener,
 * StartListeningTask and the engine's tasks (Java tasks read the fields directly). sessionId is the
 * generation: StartListeningTask raises it for every session, and a listener or task of an older
 * generation changes nothing. The collected text is the appended results plus the current partial.
 * restartRunnable starts listening again (DelayedTask 0), timeoutRunnable resets the session
 * (DelayedTask 2) and silenceCheck is the 250 ms silence watchdog (MultiTask 0).
 */
package app.voice

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.voice.session.VoiceSessionHolder

class SpeechEngine(context: Context) {
    @JvmField val appContext: Context = context.applicationContext
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var sessionId = 0
    @JvmField var listening = false
    @JvmField var stopping = false
    @JvmField var retryCount = 0
    @JvmField var lastSpeechTime = 0L
    @JvmField var timeoutMillis = 0L
    /** Silence auto-stop is on: silence of timeoutMillis ends the session. */
    @JvmField var autoStopOnSilence = false
    @JvmField var callback: VoiceSessionHolder? = null
    @JvmField var partialText = ""
    @JvmField var lastText = ""
    @JvmField var segmentsReceived = false
    /** A recognizer language tag that overrides language's (the one-time bn-IN fallback), or null. */
    @JvmField var languageTagOverride: String? = null
    @JvmField var language = Language.AUTO
    @JvmField val textBuilder = StringBuilder()
    @JvmField var recognizer: SpeechRecognizer? = null
    @JvmField val restartRunnable: Runnable = DelayedTask(0, this)
    @JvmField val timeoutRunnable: Runnable = DelayedTask(2, this)
    @JvmField val silenceCheck: Runnable = MultiTask(this, 0)

    /** Appended results and the current partial, e.g. "ami bhat" + "khai" gives "ami bhat khai". */
    fun getText(): String = (textBuilder.toString() + " " + partialText).trim()

    /** Commits one result; the partial it completes is dropped so that it is not counted twice. */
    fun appendResult(text: String) {
        if (textBuilder.isNotEmpty()) textBuilder.append(' ')
        textBuilder.append(text)
        lastText = text
        partialText = ""
    }

    /**
     * Ends the session: no more callbacks or tasks, recognizer released, text and callback cleared
     * (callers read them first). A final reset also clears the silence progress and restores the
     * muted beep streams once the recognizer's closing tone has passed.
     */
    fun resetSession(isFinal: Boolean) {
        listening = false
        stopping = false
        callback = null
        mainHandler.removeCallbacks(restartRunnable)
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.removeCallbacks(silenceCheck)
        recognizer?.let { runCatching { it.cancel() }; runCatching { it.destroy() } }
        recognizer = null
        textBuilder.setLength(0)
        partialText = ""
        lastText = ""
        segmentsReceived = false
        if (isFinal) {
            AppSettings.updateSilenceCountdown(0L)
            BeepMuter.mainHandler.postDelayed(BeepMuter.restoreTask, 800L)
        }
    }

    /**
     * Starts (or, within a session, restarts) recognition for generation gen; a stale generation, an
     * ended session or a stop in progress makes it do nothing. muteBeep keeps the beep streams muted
     * by cancelling a restore still queued. A recognizer that cannot start counts as a client error,
     * so the listener retries it and finally ends the session (blank: the audio fallback).
     */
    fun startListening(gen: Int, muteBeep: Boolean) {
        if (gen != sessionId || !listening || stopping) return
        if (muteBeep) BeepMuter.mainHandler.removeCallbacks(BeepMuter.restoreTask)
        // AUTO is Bengali with English words mixed in, which the bn-BD recognizer takes.
        val tag = languageTagOverride ?: if (language == Language.AUTO) Language.BANGLA.tag else language.tag
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, tag)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, appContext.packageName)
        try {
            val current = recognizer ?: SpeechRecognizer.createSpeechRecognizer(appContext).also {
                it.setRecognitionListener(SpeechListener(gen, this))
                recognizer = it
            }
            current.startListening(intent)
        } catch (e: Throwable) {
            AppLogger.warn("SpeechEngine", "Recognizer could not start", e)
            SpeechListener(gen, this).onError(SpeechRecognizer.ERROR_CLIENT)
        }
    }
}
