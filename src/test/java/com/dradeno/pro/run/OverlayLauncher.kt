/*
 * Launcher for the README's "Run" section, not a test: Robolectric plays the device and its window
 * manager. The floating bubble's service is started as the setup screen starts it (START_OVERLAY).
 * It prints the windows, renders the bubble idle, prints what a hold does without a licence (the
 * licence server's stand-in refuses every request), then starts the hold's session from behind the
 * licence check and renders the bubble while it records (level glow and silence arc) to
 * target/overlay-bubble*.png, opens the pad with a tap, writes a line in it and renders it to
 * target/overlay-pad.png, printing the texts each shows. Selected with -Dtest=OverlayLauncher.
 */
package com.dradeno.pro.run

import android.view.MotionEvent
import androidkeystore.AndroidKeyStoreProvider
import app.prefs.AppSettings
import app.voice.VoiceSessionController
import com.dradeno.pro.overlay.OverlayHost
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class OverlayLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun device() = AndroidKeyStoreProvider.install()
    }

    @Test
    fun start() {
        val h = OverlayHost()
        println("== Floating bubble (${h.service.javaClass.name}), foreground: ${org.robolectric.Shadows.shadowOf(h.service).lastForegroundNotification != null}")
        val p = h.bubbleParams()
        println("bubble window at x=${p.x} y=${p.y}, ${h.bubble.width}x${h.bubble.height} px, state ${AppSettings.dictationStateFlow.value}")
        println("rendered to ${h.render(h.bubble, "overlay-bubble")}")
        h.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        h.idle(600)
        println("held without a licence: state ${AppSettings.dictationStateFlow.value}, status \"${AppSettings.statusMessageFlow.value}\"")
        VoiceSessionController.startSession(h.service)
        println("the hold's session, started from behind the licence check:")
        AppSettings.audioLevel.value = 0.6f
        AppSettings.updateSilenceCountdown(2000)
        h.idle(300)
        println("held: state ${AppSettings.dictationStateFlow.value}, texts ${h.texts(h.bubble)}")
        println("rendered to ${h.render(h.bubble, "overlay-bubble-recording")}")
        h.touch(MotionEvent.ACTION_UP, 10f, 10f)
        h.idle(400)
        println("released: state ${AppSettings.dictationStateFlow.value}")
        h.tap()
        h.editor.setText("আমি ভাত খাই। Floating pad draft.")
        println("== Pad (a tap on the bubble): ${h.texts(h.pad!!)}")
        println("rendered to ${h.render(h.pad!!, "overlay-pad")}")
        h.stop()
        println("stopped: ${h.windows().size} windows")
    }
}
