/*
 * Launcher for the README's "Run" section, not a test: Robolectric plays the device (with a network
 * connection) and the system's input-method host. The keyboard service is created from the manifest's
 * class, its input view is put under a text field, and the field's input starts on it (KeyboardHost).
 * It types a word, prints the keys and the suggestion bar, and renders the keyboard to
 * target/keyboard.png (Robolectric's native graphics); prints what the mic does without a licence
 * (the licence server's stand-in refuses every request), then starts the mic's session from behind
 * the licence check and ends it with the mic; then renders the symbol layout, the phone and e-mail
 * fields' layouts, the emoji and clipboard panels to target/keyboard-*.png. Selected with
 * -Dtest=KeyboardLauncher.
 */
package com.dradeno.pro.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.InputType
import androidkeystore.AndroidKeyStoreProvider
import app.clipboard.ClipboardHistory
import app.ime.BigramModel
import app.prefs.AppSettings
import app.voice.VoiceSessionController
import com.dradeno.pro.ime.KeyboardHost
import com.dradeno.pro.ime.VoiceInputMethodService
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class KeyboardLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun device() = AndroidKeyStoreProvider.install()
    }

    private fun render(h: KeyboardHost, name: String) {
        val v = h.view
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("rendered ${v.width}x${v.height} px to $file")
    }

    @Test
    fun start() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val h = KeyboardHost(InputType.TYPE_CLASS_TEXT)
        println("== Keyboard (${h.service.javaClass.name}) on a text field")
        println("keys: ${h.keyLabels().joinToString(" ")}")
        // The word list loads in the background from the app's start.
        repeat(500) { if (!BigramModel.loaded) Thread.sleep(20) }
        h.type("⇧", "আ", "ম")
        println("typed: \"${h.text}\"  suggestions: ${h.suggestions()}")
        println("keyboard height published to the bubble: ${VoiceInputMethodService.keyboardVisibleHeightPx.value} px")
        render(h, "keyboard")
        h.click("mic idle")
        println("mic without a licence: state ${AppSettings.dictationStateFlow.value}, status \"${AppSettings.statusMessageFlow.value}\"")
        VoiceSessionController.startSession(h.service)
        h.idle()
        println("the mic's session, started from behind the licence check: state ${AppSettings.dictationStateFlow.value}")
        h.click("mic recording")
        h.idle(400)
        println("the mic again: state ${AppSettings.dictationStateFlow.value}, status \"${AppSettings.statusMessageFlow.value}\"")
        h.press("?১২৩")
        println("symbols: ${h.keyLabels().joinToString(" ")}")
        render(h, "keyboard-symbols")
        h.focus(InputType.TYPE_CLASS_PHONE)
        println("phone field: ${h.keyLabels().joinToString(" ")}")
        render(h, "keyboard-phone")
        h.focus(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        println("e-mail field: ${h.keyLabels().joinToString(" ")}")
        render(h, "keyboard-email")
        h.focus(InputType.TYPE_CLASS_TEXT)
        h.tool("emoji")
        println("emoji panel: ${h.keyLabels().joinToString(" ")}")
        render(h, "keyboard-emoji")
        h.click("keys")
        ClipboardHistory.copyToClipboard("demo", "https://example.org")
        h.tool("clipboard")
        println("clipboard panel: ${h.keyLabels().joinToString(" ")}")
        render(h, "keyboard-clipboard")
    }
}
