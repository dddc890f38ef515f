/*
 * Voice dictation sessions driven through Robolectric's ShadowSpeechRecognizer, as the recognizer
 * service would: previews and final text at the target, the spoken stop command, spoken line breaks
 * kept in the final text, English mode's phrases, silence auto-stop, the recognizer's error retries
 * ending in the recorded-audio fallback, and Gemini refine, both against the local Gemini stand-in
 * server.
 */
package app.voice

import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidkeystore.AndroidKeyStoreProvider
import app.bengali.ConnectivityProbe
import app.bengali.GeminiClient
import app.prefs.AppSettings
import app.voice.session.SuggestionCallback
import geminiapi.GeminiStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceSessionTest {
    companion object {
        @JvmStatic @BeforeClass fun device() = AndroidKeyStoreProvider.install()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val key = "AIzaStandInKey0123456789"
    private var server: GeminiStandInServer? = null

    /** A session target that keeps what it is given. */
    class Target : VoiceListener {
        val previews = mutableListOf<String>()
        var result: DictationResult? = null
        override fun onVoiceFinalDelivered(result: DictationResult, target: VoiceTargetSnapshot) { this.result = result }
        override fun onVoiceLivePreview(sessionId: String, text: String, target: VoiceTargetSnapshot) { previews += text }
        override fun onVoiceSessionStarting(target: VoiceTargetSnapshot) {}
    }

    @Before fun settings() {
        ConnectivityProbe.lastProbeTime = System.currentTimeMillis() // no network warm-up in tests
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        AppSettings.setVoiceCommandsEnabled(false)
        AppSettings.autoStopOnSilenceEnabled.value = false
        VoiceSessionController.init(app)
    }

    @After fun stop() {
        server?.stop()
        AppSettings.storeApiKey("")
        AppSettings.setSelectedLanguage(Language.AUTO)
        VoiceSessionController.appListener = null
        VoiceSessionController.imeService = null
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    private fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    private fun geminiWithKey() {
        server = GeminiStandInServer.start(key).also { GeminiClient.baseUrl = it.url() }
        AppSettings.storeApiKey(key)
    }

    /** Waits for a Gemini reply: the request runs on the IO dispatcher, the delivery on the main looper. */
    private fun awaitResult(target: Target): DictationResult {
        repeat(250) { if (target.result == null) { idle(); Thread.sleep(20) } }
        return target.result!!
    }

    @Test fun resultsReachTheAppAndTheStopCommandEndsTheSession() {
        AppSettings.setVoiceCommandsEnabled(true)
        val seen = mutableListOf<String>()
        VoiceSessionController.appListener = SuggestionCallback { seen += it }
        VoiceSessionController.launchDemoSession(app, true)
        idle()
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        recognizer().triggerOnPartialResults(heard("ami"))
        recognizer().triggerOnResults(heard("ami bhat khai"))
        idle()
        // Continuous dictation: the recognizer was started again and its next result is appended.
        recognizer().triggerOnResults(heard("stop recording"))
        assertEquals(VoiceState.PROCESSING, AppSettings.dictationStateFlow.value)
        idle(400)
        assertEquals(listOf("ami", "ami bhat khai", "ami bhat khai."), seen)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
    }

    /** The final text of a session into the app in which the recognizer hears [said]. */
    private fun finalTextOf(said: String): String? {
        val screen = Target()
        VoiceSessionController.appListener = screen
        VoiceSessionController.launchDemoSession(app, true)
        idle()
        recognizer().triggerOnResults(heard(said))
        VoiceSessionController.finishRecording()
        idle(400)
        return screen.result?.finalText
    }

    @Test fun spokenLineAndParagraphBreaksStayInTheFinalText() {
        AppSettings.setVoiceCommandsEnabled(true)
        val said = "আমি আসছি নতুন অনুচ্ছেদ তুমি কি আসতে পারো? নতুন লাইন কাল দেখা হবে"
        assertEquals("আমি আসছি।\n\nতুমি কি আসতে পারো?\nকাল দেখা হবে।", finalTextOf(said))
    }

    @Test fun englishModeGivesBengaliScriptEnglishPhrasesInEnglish() {
        AppSettings.setSelectedLanguage(Language.ENGLISH)
        assertEquals("I cannot come.", finalTextOf("আই ক্যান নট come"))
    }

    @Test fun silenceStopsTheSessionAndTheKeyboardGetsTheText() {
        AppSettings.autoStopOnSilenceEnabled.value = true
        AppSettings.silenceTimeoutSeconds.value = 2
        val keyboard = Target()
        VoiceSessionController.imeService = keyboard
        VoiceSessionController.startSession(app)
        idle()
        // The recognizer's beep streams stay muted for the session.
        val audio = app.getSystemService(AudioManager::class.java)!!
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        recognizer().triggerOnPartialResults(heard("hello"))
        idle(1000)
        // The watchdog publishes the remaining 1000 ms of the 3-second countdown window.
        assertEquals(1000 / 3000f, AppSettings.silenceCountdownFlow.value, 0.1f)
        idle(1100)
        assertEquals(VoiceState.PROCESSING, AppSettings.dictationStateFlow.value)
        idle(400)
        assertEquals(listOf("hello"), keyboard.previews)
        assertEquals("hello.", keyboard.result?.finalText)
        assertEquals(0f, AppSettings.silenceCountdownFlow.value)
        idle(1000)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test fun recognizerErrorsRetryThenTheRecordedAudioGoesToGemini() {
        geminiWithKey()
        val screen = Target()
        VoiceSessionController.appListener = screen
        VoiceSessionController.launchDemoSession(app, true)
        idle()
        val recognizer = recognizer()
        recognizer.triggerOnError(SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED)
        idle()
        assertEquals("bn-IN", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Five transient errors are retried; the sixth in a row ends recognition with nothing heard.
        repeat(5) {
            recognizer.triggerOnError(SpeechRecognizer.ERROR_NETWORK)
            idle(100)
            assertTrue(ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null && !recognizer.isDestroyed)
        }
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NETWORK)
        assertTrue(recognizer.isDestroyed && VoiceSessionController.recorderActive)
        // The microphone's recording (the device writes the file).
        VoiceSessionController.audioRecorder!!.outputFile!!.writeBytes(ByteArray(300))
        VoiceSessionController.finishRecording()
        val result = awaitResult(screen)
        assertEquals("Audio audio/mp4, 300 bytes", result.finalText)
        assertTrue(result.usedAi)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
    }

    @Test fun refineModeSendsTheTextThroughGemini() {
        geminiWithKey()
        AppSettings.setVoiceWritingMode(ModeType.REFINE)
        val screen = Target()
        VoiceSessionController.appListener = screen
        VoiceSessionController.launchDemoSession(app, true)
        idle()
        recognizer().triggerOnResults(heard("kal meeting ache"))
        VoiceSessionController.finishRecording()
        idle(400)
        val result = awaitResult(screen)
        assertEquals("kal meeting ache", result.finalText)
        assertTrue(result.usedAi)
        assertTrue(AppSettings.statusMessageFlow.value.startsWith("✨"))
    }
}
