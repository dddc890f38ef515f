/*
 * The keyboard as the system runs it (KeyboardHost): keys typed into a text field, shift, backspace
 * and long-press alternates, suggestions from the shipped word list, the clipboard panel, and the
 * layout each field type gets.
 */
package com.dradeno.pro.ime

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.InputType
import android.view.ViewConfiguration
import androidkeystore.AndroidKeyStoreProvider
import app.clipboard.ClipboardHistory
import app.ime.BigramModel
import app.prefs.AppSettings
import app.prefs.SnippetStore
import app.voice.Language
import app.voice.ModeType
import app.voice.VoiceSessionController
import app.voice.VoiceState
import com.dradeno.pro.licensing.LicenseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class VoiceInputMethodServiceTest {
    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        AppSettings.setSelectedLanguage(Language.BANGLA)
        AppSettings.showNumberRow.value = false
    }

    /** The keyboard goes away at the end, as its input view would (it is dictation's target while up). */
    @After
    fun tearDown() {
        VoiceSessionController.imeService = null
    }

    private fun host(inputType: Int = InputType.TYPE_CLASS_TEXT) = KeyboardHost(inputType)

    @Test
    fun typedKeysGoIntoTheField() {
        val h = host()
        h.type("ক", "ি", "⇧", "ছ", "ু")
        assertEquals("কিছু", h.text)
        // The language key switches to English letters (and the speech language with them).
        h.press("EN")
        h.type("o", "k")
        assertEquals("কিছুok", h.text)
        assertEquals(Language.ENGLISH, AppSettings.selectedLanguageFlow.value)
    }

    @Test
    fun shiftBackspaceAndLongPressAlternates() {
        val h = host()
        h.press("⇧")
        assertTrue(h.keyLabels().contains("আ"))
        h.type("আ", "ম")
        // Shift lasts one letter: ম is on the plain layer again.
        assertEquals("আম", h.text)
        h.press("⌫")
        assertEquals("আ", h.text)
        // Held, backspace deletes on every 65 ms after the long-press time, until the finger lifts.
        h.type("ক", "ল", "ম", "স", "ত", "র")
        val longPress = maxOf(ViewConfiguration.getLongPressTimeout().toLong(), 360L)
        h.press("⌫", holdMs = longPress + 200)
        val held = h.text
        assertTrue(held, held.length <= 4 && "আকলমসতর".startsWith(held))
        h.idle(500)
        assertEquals(held, h.text)
        repeat(held.length - 1) { h.press("⌫") }
        // Held past the long-press time, ক offers its alternates, the first preselected.
        h.press("ক", holdMs = 600)
        assertEquals("আক্ষ", h.text)
        h.press("।", holdMs = 600)
        assertEquals("আক্ষ.", h.text)
        // On symbols, shift turns to the second page, which stays until its key turns it back.
        h.press("?১২৩")
        h.press("=\\<")
        h.type("π", "÷")
        h.press("?১২৩")
        h.type("১")
        assertEquals("আক্ষ.π÷১", h.text)
    }

    @Test
    fun suggestionsFromTheWordListAndPhoneticTyping() {
        val h = host()
        val deadline = System.currentTimeMillis() + 10_000
        while (!BigramModel.loaded && System.currentTimeMillis() < deadline) Thread.sleep(20)
        h.type("⇧", "আ", "ম")
        // Words from assets/bn_words.txt that start with what was typed, the most frequent first.
        assertEquals(listOf("আম", "আমি", "আমার", "আমরা", "আমাদের"), h.suggestions())
        h.click("আমার")
        assertEquals("আমার ", h.text)

        h.press("EN")
        h.type("k", "e", "m", "o", "n")
        assertEquals("কেমন", h.suggestions().first())
        h.click("কেমন")
        assertEquals("আমার কেমন ", h.text)
        // The pair is learnt: after আমার, কেমন is offered next.
        assertEquals(1, BigramModel.bigramMap["আমার"]?.get("কেমন"))
    }

    @Test
    fun clipboardPanelInsertsFiltersAndPins() {
        // This test's process: the history listens on this application's clipboard.
        ClipboardHistory::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        ClipboardHistory.init(RuntimeEnvironment.getApplication())
        ClipboardHistory.items.value.forEach { ClipboardHistory.removeItem(it.id) }
        ClipboardHistory.copyToClipboard("t", "https://example.org")
        Thread.sleep(2)
        ClipboardHistory.copyToClipboard("t", "hello")
        val h = host()
        h.tool("clipboard")
        assertTrue(h.find("hello") != null && h.find("https://example.org") != null)
        h.click("🔗")
        assertTrue(h.find("hello") == null && h.find("https://example.org") != null)
        h.click("pin")
        h.click("📌")
        assertTrue(h.find("hello") == null && h.find("unpin") != null)
        h.click("সব")
        h.click("hello")
        assertEquals("hello", h.text)
        // Snippets insert their text the same way.
        h.tool("snippets")
        val snippet = SnippetStore.snippetsFlow.value.first()
        h.click("${snippet.title}: ${snippet.content}")
        assertEquals("hello" + snippet.content, h.text)
        // The pick returned to the keys.
        assertTrue(h.keyLabels().contains("ক"))
        assertFalse(h.keyLabels().contains("clear"))
    }

    @Test
    fun micStartsDictationIntoTheField() {
        AppSettings.setVoiceWritingMode(ModeType.NORMAL)
        AppSettings.setVoiceCommandsEnabled(false)
        AppSettings.autoStopOnSilenceEnabled.value = false
        val h = host()
        h.type("ক", "ি")
        // Without a licence the mic starts nothing and says so.
        h.click("mic idle")
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertEquals(LicenseManager.LICENSE_REQUIRED_BN, AppSettings.statusMessageFlow.value)
        // Behind the check: the session the mic starts.
        VoiceSessionController.startSession(h.service)
        h.idle()
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        val heard = { text: String -> Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) } }
        recognizer.triggerOnPartialResults(heard("আমি"))
        h.idle()
        // The words heard so far stand in the field until the final text replaces them.
        // A space keeps them apart from the text before.
        assertEquals("কি আমি", h.text)
        recognizer.triggerOnResults(heard("আমি ভাত খাই"))
        h.idle()
        h.click("mic recording")
        h.idle(400)
        assertEquals("কি আমি ভাত খাই।", h.text)
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        assertTrue(h.find("mic idle") != null)
        VoiceSessionController.startSession(h.service)
        h.idle()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard("প্রথম লাইন"))
        h.idle()
        h.click("mic recording")
        h.idle(400)
        assertEquals("কি আমি ভাত খাই। প্রথম লাইন।", h.text)
    }

    @Test
    fun fieldTypeAndSettingsChooseTheLayout() {
        val h = host(InputType.TYPE_CLASS_NUMBER)
        assertTrue(h.keyLabels().containsAll(listOf("1", "0", "-", "⌫", "↵")))
        assertFalse(h.keyLabels().contains("ক"))
        assertFalse(h.keyLabels().contains("mic idle"))
        h.type("4", "2")
        assertEquals("42", h.text)

        h.focus(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        assertTrue(h.keyLabels().containsAll(listOf("q", "@", ".com")))
        AppSettings.showNumberRow.value = true
        h.idle()
        assertTrue(h.keyLabels().containsAll(listOf("1", "q")))

        h.focus(InputType.TYPE_CLASS_TEXT)
        assertTrue(h.keyLabels().containsAll(listOf("১", "ক", "mic idle")))
        h.tool("one-handed")
        assertTrue(h.keyLabels().containsAll(listOf("move keys", "full width", "ক")))
        h.click("full width")
        assertFalse(h.keyLabels().contains("move keys"))
    }

    @Test
    fun themesFromThePickerOrTheSystem() {
        AppSettings.setSelectedLanguage(Language.BANGLA)
        val h = host()
        h.tool("themes")
        h.click("AMOLED")
        assertEquals(0xFF000000.toInt(), (h.view.background as ColorDrawable).color)
        assertEquals("amoled", AppSettings.prefs.getString(VoiceInputMethodService.THEME_KEY, null))
        // Following the system, the keyboard takes the Material You colours instead.
        val follow = { on: Boolean ->
            AppSettings.prefs.edit().putBoolean("keyboard_follow_system_theme", on).commit()
            AppSettings.loadPreferences()
            h.idle()
        }
        follow(true)
        assertEquals("dynamic", h.service.theme.id)
        follow(false)
    }
}
