/*
 * Launcher for the README's "Run" section, not a test: Robolectric plays the device. It starts
 * VoiceAccessibilityService as the system binds it, over another app's window holding a text field
 * (AccessibilityHost), then dictates a line into that field through a voice session whose speech
 * the recognizer stand-in (ShadowSpeechRecognizer) delivers, prints the field's text at each step
 * and renders the window to target/accessibility.png. Left out of the default test run; selected
 * with -Dtest=AccessibilityLauncher.
 */
package com.dradeno.pro.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import app.bengali.ConnectivityProbe
import app.prefs.AppSettings
import app.voice.ModeType
import app.voice.VoiceSessionController
import com.dradeno.pro.accessibility.AccessibilityHost
import com.dradeno.pro.accessibility.VoiceAccessibilityService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccessibilityLauncher {
    @Test
    fun start() {
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        ConnectivityProbe.lastProbeTime = System.currentTimeMillis() // the run makes no network warm-up
        val host = AccessibilityHost("Hello,")
        val service = host.service
        println("== Accessibility service connected: ${VoiceAccessibilityService.isConnected.value}")
        println("target: ${service.getCurrentTargetLabel()} (${service.getCurrentTargetPackage()})")
        println("field: \"${host.field.text}\"")

        VoiceSessionController.startSession(RuntimeEnvironment.getApplication())
        idle(0)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        for (partial in listOf("ami", "ami bangla", "ami banglay likhchi")) {
            recognizer.triggerOnPartialResults(heard(partial))
            println("preview \"$partial\" -> field: \"${host.field.text}\"")
        }
        VoiceSessionController.finishRecording()
        idle(400)
        println("final -> field: \"${host.field.text}\"  status: ${AppSettings.statusMessageFlow.value}")

        val window = host.activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/accessibility.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window rendered to ${png.absolutePath}")
        host.disconnect()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
}
