/*
 * Starts a fresh recognition session on a SpeechEngine. It resets and reinitialises the engine's
 * session state, mutes the beep streams through BeepMuter, throttles a network warm-up, then
 * starts listening and schedules the silence check. The incremented sessionId is the generation
 * that SpeechListener compares against, so callbacks from earlier sessions are ignored.
 */
package app.voice

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import app.bengali.ConnectivityProbe
import app.prefs.AppLogger
import app.voice.session.VoiceSessionHolder
import kotlinx.coroutines.launch

class StartListeningTask(
    private val controller: SpeechEngine,
    private val language: Language,
    private val autoStopOnSilence: Boolean,
    private val silenceTimeoutSeconds: Int,
    private val listener: VoiceSessionHolder,
) : Runnable {
    override fun run() {
        with(controller) {
            resetSession(isFinal = false)
            this.language = this@StartListeningTask.language
            // A null languageTagOverride lets SpeechListener switch to bn-IN once per session if the
            // default language is rejected.
            languageTagOverride = null
            autoStopOnSilence = this@StartListeningTask.autoStopOnSilence
            // Clamped to 2–20 seconds: a setting of 30 gives 20000 ms, and a setting of 1 gives
            // 2000 ms.
            timeoutMillis = silenceTimeoutSeconds.coerceIn(2, 20) * 1000L
            callback = listener
            textBuilder.setLength(0)
            partialText = ""
            lastText = ""
            segmentsReceived = false
            stopping = false
            listening = true
            retryCount = 0
            lastSpeechTime = SystemClock.elapsedRealtime()
            sessionId++

            // Mute the recognizer's beep streams for this recording session.
            val app = appContext.applicationContext
            BeepMuter.appContext = app
            BeepMuter.mainHandler.removeCallbacks(BeepMuter.restoreTask)
            val am = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (am != null) {
                val muted = BeepMuter.mutedStreams
                // Streams already tracked are skipped below, and a stream that was already muted
                // is never added, so restoreStreams will not unmute it.
                if (muted.isEmpty()) {
                    // Nothing tracked in memory: undo mutes persisted before a process death.
                    for (stream in BeepMuter.loadMutedStreams(app)) {
                        runCatching { am.adjustStreamVolume(stream, AudioManager.ADJUST_UNMUTE, 0) }
                    }
                }
                for (stream in BeepMuter.streamsToMute) {
                    if (!muted.contains(stream)) {
                        runCatching {
                            if (!am.isStreamMute(stream)) {
                                am.adjustStreamVolume(stream, AudioManager.ADJUST_MUTE, 0)
                                muted.add(stream)
                            }
                        }.exceptionOrNull()?.let { AppLogger.warn("BeepMuter", "Could not mute stream $stream", it) }
                    }
                }
                // Saved even when nothing changed, which keeps the stored list equal to
                // mutedStreams.
                BeepMuter.saveMutedStreams(app)
            }

            // Warm the network at most once every 20 seconds.
            val now = System.currentTimeMillis()
            // Uses wall-clock time: with a last probe at 100000 and now at 115000, the difference
            // is 15000, so no warm-up is launched.
            if (now - ConnectivityProbe.lastProbeTime >= 20000L) {
                ConnectivityProbe.lastProbeTime = now
                ConnectivityProbe.scope.launch { ConnectivityProbe.warmUp() }
            }

            startListening(sessionId, muteBeep = true)
            // Removing first keeps a single pending silenceCheck, whose first run comes 250 ms
            // after listening starts.
            mainHandler.removeCallbacks(silenceCheck)
            mainHandler.postDelayed(silenceCheck, 250L)
        }
    }
}
