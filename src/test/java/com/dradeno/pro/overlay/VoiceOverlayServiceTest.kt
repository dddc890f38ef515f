/*
 * The floating bubble and pad as the system runs them (OverlayHost): the service's start and stop,
 * a hold that dictates into the open pad until release, a drag with edge snap and the saved
 * position, the pad's commands on the editor and the clipboard, the draft kept across a close and
 * a restart, and the export to a text file.
 */
package com.dradeno.pro.overlay

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.InputType
import android.view.MotionEvent
import app.prefs.AppSettings
import app.prefs.PadState
import app.voice.ModeType
import app.voice.VoiceSessionController
import app.voice.VoiceState
import com.dradeno.pro.ime.KeyboardHost
import com.dradeno.pro.ime.VoiceInputMethodService
import com.dradeno.pro.licensing.LicenseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceOverlayServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun settings() {
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        AppSettings.setVoiceCommandsEnabled(false)
        AppSettings.autoStopOnSilenceEnabled.value = false
        AppSettings.setPushToTalkEnabled(false)
        AppSettings.setBubbleEdgeSnapEnabled(true)
        AppSettings.setPadState(PadState.CLOSED)
        AppSettings.saveBubblePosition(-1, -1)
    }

    @After fun reset() {
        VoiceSessionController.voiceListener = null
        AppSettings.setDictationState(VoiceState.IDLE)
    }

    private fun heard(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    @Test fun startShowsTheBubbleInTheForegroundAndStopRemovesIt() {
        val h = OverlayHost()
        assertNotNull(shadowOf(h.service).lastForegroundNotification)
        assertEquals(1, h.windows().size)
        h.tap()
        assertNotNull(h.pad)
        h.stop()
        assertEquals(0, h.windows().size)
        // STOP_OVERLAY, when delivered, stops the service.
        val s = Robolectric.buildService(VoiceOverlayService::class.java).create().get()
        s.onStartCommand(android.content.Intent(VoiceOverlayService.ACTION_STOP_OVERLAY), 0, 1)
        assertTrue(shadowOf(s).isStoppedBySelf)
    }

    /** Without a licence, a gesture that would start dictation starts nothing and shows the licence text. */
    private fun refused() {
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertEquals(LicenseManager.LICENSE_REQUIRED_BN, AppSettings.statusMessageFlow.value)
        AppSettings.setStatusMessage("")
    }

    @Test fun holdDictatesIntoThePadAndReleaseStops() {
        val h = OverlayHost()
        h.tap()
        h.editor.setText("")
        h.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        h.idle(600)
        refused()
        // Behind the check: the session the hold starts, ended by the release.
        VoiceSessionController.startSession(h.service)
        h.idle()
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(heard("ami bhat khai"))
        assertEquals("ami bhat khai", h.editor.text.toString())
        h.touch(MotionEvent.ACTION_UP, 10f, 10f)
        assertEquals(VoiceState.PROCESSING, AppSettings.dictationStateFlow.value)
        h.idle(400)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertEquals("ami bhat khai.", h.editor.text.toString())
        // A second dictation is kept apart from the first by a space.
        VoiceSessionController.startSession(h.service)
        h.idle()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard("abar"))
        h.touch(MotionEvent.ACTION_UP, 10f, 10f)
        h.idle(400)
        assertEquals("ami bhat khai. abar.", h.editor.text.toString())
        h.stop()
    }

    @Test fun pushToTalkDoubleTapStartsDictationAndATapStopsIt() {
        AppSettings.setPushToTalkEnabled(true)
        val h = OverlayHost()
        h.idle(1000)
        // The first tap of the pair opens the pad, the second starts dictation into it.
        h.tap()
        h.tap()
        refused()
        VoiceSessionController.startSession(h.service)
        h.idle()
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        h.editor.setText("")
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(heard("kemon acho"))
        h.idle(1000)
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        h.tap()
        h.idle(400)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertEquals("kemon acho.", h.editor.text.toString())
        h.stop()
    }

    @Test fun dragMovesTheBubbleSnapsToTheEdgeAndSavesThePosition() {
        val h = OverlayHost()
        val start = h.bubbleParams().y
        h.touch(MotionEvent.ACTION_DOWN, 300f, 300f)
        h.touch(MotionEvent.ACTION_MOVE, 250f, 330f)
        h.touch(MotionEvent.ACTION_MOVE, 100f, 400f)
        h.touch(MotionEvent.ACTION_UP, 100f, 400f)
        h.idle()
        assertEquals(0, h.bubbleParams().x)
        assertEquals(start + 100, h.bubbleParams().y)
        assertEquals(0, AppSettings.prefs.getInt("bubble_pos_x", -1))
        assertEquals(start + 100, AppSettings.prefs.getInt("bubble_pos_y", -1))
        assertNull(h.pad)
        h.stop()
        // The next start puts it where it was left.
        val again = OverlayHost()
        assertEquals(start + 100, again.bubbleParams().y)
        again.stop()
    }

    @Test fun theBubbleKeepsAboveTheKeyboard() {
        AppSettings.saveBubblePosition(0, 400)
        val h = OverlayHost()
        assertEquals(400, h.bubbleParams().y)
        val keyboard = KeyboardHost(InputType.TYPE_CLASS_TEXT)
        h.idle()
        val height = VoiceInputMethodService.keyboardVisibleHeightPx.value
        assertTrue(height > 0)
        val screen = app.resources.displayMetrics.heightPixels
        assertEquals(screen - height - h.bubble.height, h.bubbleParams().y)
        // The keyboard gone, the bubble goes back where it was left.
        keyboard.service.onFinishInputView(true)
        h.idle()
        assertEquals(400, h.bubbleParams().y)
        h.stop()
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java)!!

    @Test fun padCommandsEditTheTextAndTheClipboard() {
        val h = OverlayHost()
        h.tap()
        val e = h.editor
        e.setText("")
        e.append("ami bhat khai")
        e.setSelection(4, 9)
        h.click("cut")
        assertEquals("ami khai", e.text.toString())
        assertEquals("bhat ", clipboard().primaryClip!!.getItemAt(0).text)
        e.setSelection(0)
        h.click("paste")
        assertEquals("bhat ami khai", e.text.toString())
        h.click("undo")
        assertEquals("ami khai", e.text.toString())
        h.click("select all")
        h.click("copy")
        assertEquals("ami khai", clipboard().primaryClip!!.getItemAt(0).text)
        val size = e.textSize
        h.click("font size")
        assertTrue(e.textSize != size)
        h.click("clear")
        assertEquals("", e.text.toString())
        h.click("undo")
        assertEquals("ami khai", e.text.toString())
        // Without a licence the refine starts nothing; behind the check, Gemini's refine without an
        // API key leaves the text and says why.
        h.click("refine")
        assertEquals(LicenseManager.LICENSE_REQUIRED_BN, ShadowToast.getTextOfLatestToast())
        h.service.padController!!.refineEditor()
        h.idle()
        assertEquals("ami khai", e.text.toString())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("🔑"))
        assertEquals("📝 ভাসমান প্যাড", h.texts(h.pad!!).first())
        h.stop()
    }

    @Test fun theDraftSurvivesClosingMinimizingAndARestart() {
        var h = OverlayHost()
        h.tap()
        h.editor.setText("khata")
        h.click("close")
        assertNull(h.pad)
        h.stop()
        h = OverlayHost()
        h.tap()
        assertEquals("khata", h.editor.text.toString())
        h.editor.append(" ar kolom")
        h.click("minimize")
        assertEquals(PadState.MINIMIZED, AppSettings.padStateFlow.value)
        h.stop()
        // Minimized, the pad comes back as its chip, which reopens it with the text.
        h = OverlayHost()
        assertNull(h.pad)
        h.click("pad")
        assertEquals("khata ar kolom", h.editor.text.toString())
        h.stop()
    }

    /** The device's media store for the export: rows in memory; the files' bytes go under [dir]. */
    class MediaStand : ContentProvider() {
        val dir: File = File("target/media-stand").apply { deleteRecursively(); mkdirs() }
        val rows = mutableMapOf<Long, ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows[id] = ContentValues(values)
            return Uri.withAppendedPath(uri, "$id")
        }
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
            rows[uri.lastPathSegment!!.toLong()]!!.putAll(values)
            return 1
        }
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int = 0
    }

    @Test fun exportWritesTheTextToADocumentsFile() {
        val media = Robolectric.setupContentProvider(MediaStand::class.java, "media")
        // The first row's file, as the media store would open it for writing.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.parse("content://media/external/file/1")) {
            File(media.dir, media.rows[1]!!.getAsString("_display_name")).outputStream()
        }
        val h = OverlayHost()
        h.tap()
        h.click("export")
        assertEquals("সেভ করার মতো কোনো লেখা নেই", ShadowToast.getTextOfLatestToast())
        h.editor.setText("আমি ভাত খাই")
        h.click("export")
        val row = media.rows.values.single()
        assertEquals("Documents/IS_AI_VoiceWriting", row.getAsString("relative_path"))
        assertEquals(0, row.getAsInteger("is_pending"))
        val name = row.getAsString("_display_name")
        assertEquals("আমি ভাত খাই", File(media.dir, name).readText())
        assertEquals("সেভ হয়েছে: Documents/IS_AI_VoiceWriting/$name", ShadowToast.getTextOfLatestToast())
        h.stop()
    }
}
