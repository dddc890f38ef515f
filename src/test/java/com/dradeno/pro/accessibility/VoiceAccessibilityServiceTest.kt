/*
 * The accessibility service as the voice session's target in another app (AccessibilityHost plays
 * the system and the app's window): previews typed into the focused field, each replacing the last,
 * the final text (counted and kept in the voice history only when typed), the paste fallback and
 * auto-send.
 */
package com.dradeno.pro.accessibility

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import app.bengali.ConnectivityProbe
import app.prefs.AppSettings
import app.voice.ModeType
import app.voice.VoiceSessionController
import app.voice.VoiceState
import app.voice.VoiceTargetSnapshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceAccessibilityServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Held in a field so that stop() disconnects the service even when an assertion fails partway
     * through a test.
     */
    private var host: AccessibilityHost? = null

    @Before fun settings() {
        ConnectivityProbe.lastProbeTime = System.currentTimeMillis() // no network warm-up in tests
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        // With silence auto-stop off, each session ends only through finishRecording.
        AppSettings.autoStopOnSilenceEnabled.value = false
    }

    @After fun stop() {
        host?.disconnect()
        // autoSendEnabled is global settings state, so it is turned off again before it reaches
        // other tests.
        AppSettings.autoSendEnabled.value = false
    }

    /**
     * Runs the main looper's queued and delayed tasks. idle(400) gives a finished session time to
     * deliver its text and return to IDLE.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The recognizer exists only after startSession's posted work runs, so this is called after
     * idle().
     */
    private fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    private fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    /**
     * Sums every day's count, so the tests compare differences instead of absolute values.
     */
    private fun words() = AppSettings.dailyWordStatsFlow.value.values.sum()

    @Test fun previewsAreTypedIntoTheFocusedFieldEachReplacingTheLast() {
        // The host is built before the session starts, so the service has already seen the focused
        // field of com.whatsapp.
        val host = AccessibilityHost("Hi").also { host = it }
        assertTrue(VoiceAccessibilityService.isConnected.value)
        val words = words()
        VoiceSessionController.startSession(app)
        // The status names the target taken from the focused package before any speech is heard.
        assertEquals("\ud83c\udfaf WhatsApp Chat", AppSettings.statusMessageFlow.value)
        idle()
        recognizer().triggerOnPartialResults(heard("ami"))
        // A space separates the preview from the existing Hi.
        assertEquals("Hi ami", host.field.text.toString())
        recognizer().triggerOnPartialResults(heard("ami bhat khai"))
        // The second preview replaces the first, giving Hi ami bhat khai rather than Hi ami ami
        // bhat khai.
        assertEquals("Hi ami bhat khai", host.field.text.toString())
        VoiceSessionController.finishRecording()
        idle(400)
        // The final text replaces the last preview and adds the full stop.
        assertEquals("Hi ami bhat khai.", host.field.text.toString())
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        // Auto-send is off, so the Send button was not pressed.
        assertEquals(0, host.sent)
        // The typed text counts its words and goes into the voice history.
        assertEquals(words + 3, words())
        val entry = AppSettings.voiceHistoryFlow.value.first()
        assertEquals(listOf("ami bhat khai", "ami bhat khai.", "com.whatsapp"), listOf(entry.rawText, entry.polishedText, entry.injectedApp))

        // A session for another app's field types nothing there, and counts nothing.
        VoiceSessionController.startSession(app, VoiceTargetSnapshot("org.telegram.messenger", false, false), false)
        idle()
        recognizer().triggerOnResults(heard("kal dekha hobe"))
        VoiceSessionController.finishRecording()
        idle(400)
        assertEquals("Hi ami bhat khai.", host.field.text.toString())
        assertEquals(words + 3, words())
        // The newest history entry is still the earlier one, so this session added nothing.
        assertEquals(entry, AppSettings.voiceHistoryFlow.value.first())
    }

    @Test fun pasteIsTheFallbackWhenTheFieldRefusesSetTextEachPasteReplacingTheLast() {
        // ACTION_SET_TEXT now returns false, so the service has to paste.
        val host = AccessibilityHost("Hi", refuseSetText = true).also { host = it }
        VoiceSessionController.startSession(app)
        idle()
        recognizer().triggerOnPartialResults(heard("ami"))
        // The first preview still lands, this time through paste.
        assertEquals("Hi ami", host.field.text.toString())
        recognizer().triggerOnPartialResults(heard("ami bhat khai"))
        VoiceSessionController.finishRecording()
        idle(400)
        // Each paste replaces the previous one instead of adding to it.
        assertEquals("Hi ami bhat khai.", host.field.text.toString())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard keeps the last pasted text, leading space included, which is what joined
        // it to Hi.
        assertEquals(" ami bhat khai.", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun autoSendPressesTheSendControlAfterTheFinalText() {
        // The field starts empty, so the final text has no leading space.
        val host = AccessibilityHost("").also { host = it }
        AppSettings.autoSendEnabled.value = true
        VoiceSessionController.startSession(app)
        idle()
        recognizer().triggerOnResults(heard("kal dekha hobe"))
        VoiceSessionController.finishRecording()
        idle(400)
        assertEquals("kal dekha hobe.", host.field.text.toString())
        // Send is clicked exactly once, after the final text is in the field.
        assertEquals(1, host.sent)
    }
}
