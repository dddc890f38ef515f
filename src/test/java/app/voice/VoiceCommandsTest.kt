/*
 * Spoken edit commands through voice sessions (the recognizer's shadow speaking) into each target:
 * the keyboard's field (KeyboardHost), the pad's editor (OverlayHost) and another app's field
 * through the accessibility service (AccessibilityHost). A command alone edits and ends as done.
 */
package app.voice

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.text.InputType
import app.bengali.ConnectivityProbe
import app.prefs.AppSettings
import com.dradeno.pro.accessibility.AccessibilityHost
import com.dradeno.pro.ime.KeyboardHost
import com.dradeno.pro.overlay.OverlayHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceCommandsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun settings() {
        ConnectivityProbe.lastProbeTime = System.currentTimeMillis() // no network warm-up in tests
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        AppSettings.setVoiceCommandsEnabled(true)
        AppSettings.autoStopOnSilenceEnabled.value = false
    }

    @After fun reset() {
        AppSettings.setVoiceCommandsEnabled(false)
        VoiceSessionController.imeService = null
        VoiceSessionController.voiceListener = null
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    /** A session into target in which the recognizer hears [said] (its first word as a preview); it ends as done. */
    private fun say(target: VoiceTargetSnapshot, said: String) {
        VoiceSessionController.startSession(app, target, false)
        idle()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(heard(said.substringBefore(' ')))
        recognizer.triggerOnResults(heard(said))
        VoiceSessionController.finishRecording()
        idle(400)
        assertEquals("✅ সম্পন্ন", AppSettings.statusMessageFlow.value)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
    }

    @Test fun editCommandsChangeTheKeyboardFieldThePadAndTheOtherAppsField() {
        val history = AppSettings.voiceHistoryFlow.value
        val overlay = OverlayHost().apply { tap() }
        val pad = VoiceTargetSnapshot("", false, true)
        overlay.editor.setText("Hi. ami bhat khai")
        overlay.editor.setSelection(overlay.editor.length())
        say(pad, "delete last word")
        assertEquals("Hi. ami bhat", overlay.editor.text.toString())
        say(pad, "delete last sentence")
        assertEquals("Hi.", overlay.editor.text.toString())
        say(pad, "clear all")
        assertEquals("", overlay.editor.text.toString())
        say(pad, "আনডু")
        assertEquals("Hi.", overlay.editor.text.toString())
        overlay.stop()

        val keyboard = KeyboardHost(InputType.TYPE_CLASS_TEXT)
        val ime = VoiceTargetSnapshot("", true, false)
        keyboard.editor.setText("এক। দুই তিন")
        keyboard.editor.setSelection(keyboard.text.length)
        say(ime, "মুছে ফেলো")
        assertEquals("এক। দুই", keyboard.text)
        say(ime, "শেষ বাক্য মুছুন")
        assertEquals("এক।", keyboard.text)
        say(ime, "undo") // the keyboard's field offers no undo the session can use
        assertEquals("এক।", keyboard.text)
        keyboard.editor.setSelection(1) // clear all also takes the text after the cursor
        say(ime, "সব মুছুন")
        assertEquals("", keyboard.text)
        keyboard.service.onFinishInputView(true)

        val field = AccessibilityHost("Hi. ami bhat khai")
        val other = VoiceTargetSnapshot(field.pkg, false, false)
        say(other, "delete last word")
        assertEquals("Hi. ami bhat", field.field.text.toString())
        say(other, "ami bhat khai delete last sentence")
        assertEquals("Hi. ami bhat khai.", field.field.text.toString())
        say(other, "undo") // the field offers no undo
        assertEquals("Hi. ami bhat khai.", field.field.text.toString())
        say(other, "clear all")
        assertEquals("", field.field.text.toString())
        field.disconnect()
        assertEquals(history.size + 1, AppSettings.voiceHistoryFlow.value.size) // the one text spoken with a command
    }
}
