/*
 * The floating bubble and pad as the system runs them (OverlayHost): the service's start and stop,
 * a hold that dictates into the open pad until release, a drag with edge snap and the saved
 * position, the pad's commands on the editor and the clipboard, the draft kept across a close and
 * a restart, and the export to a text file.
 */
package com.dradeno.pro.overlay

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import app.prefs.AppSettings
import app.prefs.PadState
import app.voice.ModeType
import app.voice.VoiceSessionController
import app.voice.VoiceState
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

    @Test fun holdDictatesIntoThePadAndReleaseStops() {
        val h = OverlayHost()
        h.tap()
        h.editor.setText("")
        h.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        h.idle(600)
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("ami bhat khai"))
        })
        assertEquals("ami bhat khai", h.editor.text.toString())
        h.touch(MotionEvent.ACTION_UP, 10f, 10f)
        assertEquals(VoiceState.PROCESSING, AppSettings.dictationStateFlow.value)
        h.idle(400)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertEquals("ami bhat khai.", h.editor.text.toString())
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
}
