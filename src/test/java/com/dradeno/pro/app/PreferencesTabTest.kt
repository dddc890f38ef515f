/*
 * The setup screen's preferences tab (page 3): theme, pad font and bubble settings are persisted and come back
 * from a new AppSettings load; a backup copied from the page and pasted back restores the same dictionary,
 * snippets and settings; a malformed backup is refused with the code's message; a dictation is listed in the voice
 * history card, whose copy and clear work on it.
 */
package com.dradeno.pro.app

import android.content.ClipboardManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.prefs.ScreenState
import app.prefs.SnippetStore
import app.voice.VoiceSessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

/**
 * Each test opens the preferences tab, acts through its on-screen controls, and then checks stored
 * state in AppSettings, PersonalDictionary or SnippetStore. Settings are checked after
 * AppSettings.loadPreferences(), so the assertions see what was persisted, not just what is in
 * memory. The backup test clears the data the backup holds, then pastes the copied JSON back
 * through the restore dialog. The history test feeds a recognition result to Robolectric's shadow
 * recognizer, so a real dictation path fills the voice history card.
 */
class PreferencesTabTest : PageTest() {
    private fun open() = openTab("পছন্দ")

    /**
     * Matching is by substring, and the last match is taken, so a short fragment such as "(Light)"
     * is enough to hit the option's full label.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true).onLast().performScrollTo().performClick()

    private fun restore(json: String) {
        click("Restore")
        // The text field is searched only inside the dialog, so text fields on the page itself are
        // not matched.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(json)
        // The last "Restore" node is taken, which is meant to be the dialog's confirm button and
        // not the page's button that opened the dialog.
        compose.onAllNodesWithText("Restore").onLast().performClick()
    }

    @Test
    fun appearanceAndBubbleSettingsPersist() {
        open()
        click("(Light)")
        click("(18sp)")
        // The switch is found by its vertical distance to this title, so each toggle flips the
        // setting once from its starting value.
        compose.toggle("হোল্ড-টু-টক (Push-to-Talk)")
        compose.toggle("🚀 অটো-সেন্ড (Auto-Send)")
        compose.toggle("বক্সে ক্লিক না করলেও অটো ডিটেক্ট")
        AppSettings.loadPreferences()
        assertEquals(ScreenState.LIGHT, AppSettings.themeModeFlow.value)
        assertEquals(18, AppSettings.padFontSizeSpFlow.value)
        assertTrue(AppSettings.pushToTalkEnabledFlow.value)
        assertTrue(AppSettings.autoSendEnabledFlow.value)
        // After one toggle this is false, so auto detect starts switched on.
        assertFalse(AppSettings.autoDetectBoxEnabledFlow.value)
    }

    @Test
    fun aDictationIsListedInTheVoiceHistoryWhichCopiesAndClears() {
        val activity = open()
        VoiceSessionController.launchDemoSession(activity, true)
        // The demo session posts its start to the main looper, so it has to run before a
        // recognizer exists to receive results.
        shadowOf(Looper.getMainLooper()).idle()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("আজ বৃষ্টি হবে")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        VoiceSessionController.finishRecording()
        // The 400 ms run of the looper lets the stop that finishRecording began complete and store
        // the entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        AppSettings.loadPreferences() // the stored history reads back
        assertEquals("আজ বৃষ্টি হবে", AppSettings.voiceHistoryFlow.value.first().rawText)

        // The card shows the text with "।" appended, while rawText in the stored history has no
        // punctuation.
        compose.onNodeWithText("আজ বৃষ্টি হবে।").performScrollTo()
        compose.onAllNodesWithText("কপি").onFirst().performClick()
        assertEquals("আজ বৃষ্টি হবে।", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        click("সব হিস্ট্রি মুছুন")
        compose.onNodeWithText("আজ বৃষ্টি হবে।").assertDoesNotExist()
        AppSettings.loadPreferences()
        assertEquals(emptyList<Any>(), AppSettings.voiceHistoryFlow.value)
    }

    @Test
    fun backupRestoresTheSameDataAndBadJsonIsRefused() {
        val activity = open()
        PersonalDictionary.addEntry("ami", "আমি")
        SnippetStore.snippets.value = listOf(app.prefs.QuickSnippet("Office", "Dhaka 1207"))
        AppSettings.setPadFontSizeSp(13)
        // The font size is kept as the literal 13 that was just set, because the flow will be
        // overwritten below.
        val before = Triple(PersonalDictionary.toJson(), SnippetStore.snippets.value.map { it.title to it.content }, 13)

        click("Copy backup")
        val json = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // All three stores are emptied or changed, so each value that matches after the restore
        // must come from the pasted JSON.
        PersonalDictionary.saveEntries(emptyList())
        SnippetStore.snippets.value = emptyList()
        AppSettings.setPadFontSizeSp(18)

        restore(json)
        compose.onNodeWithText("✅ রিস্টোর সম্পন্ন", substring = true).assertExists()
        assertEquals(before.first, PersonalDictionary.toJson())
        assertEquals(before.second, SnippetStore.snippets.value.map { it.title to it.content })
        assertEquals(13, AppSettings.padFontSizeSpFlow.value)

        // This input is not valid JSON, so the page shows its error message instead of the success
        // message.
        restore("{oops")
        compose.onNodeWithText("⚠️ ব্যাকআপ JSON সঠিক নয়:", substring = true).assertExists()
    }
}
