/*
 * The setup screen's lists tab (page 2): a dictionary word and a snippet are added, edited and deleted through
 * their cards (a snippet is also used: copied); clipboard items are pinned, kept past "clear recent" and removed,
 * with the retention chip saved; the keyboard settings are persisted; a picked image is imported into the
 * keyboard's background file and removed again.
 */
package com.dradeno.pro.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.clipboard.ClipboardHistory
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.prefs.SnippetStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The tests drive the tab through the same PageTest helpers as the other pages and check the
 * shared stores, not the UI, for results.
 */
class ListsTabTest : PageTest() {
    private fun open() = openTab("তালিকা")

    /**
     * The index picks one of several buttons with the same label, one per card.
     */
    private fun click(text: String, i: Int = 0) = compose.onAllNodesWithText(text)[i].performScrollTo().performClick()
    /**
     * Editable fields are counted in page order, so the indices below break if a field is added or
     * moved.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i].performScrollTo()

    @Test
    fun dictionarySnippetsAndClipboardRoundTrips() {
        // These stores are shared by the process, so they are emptied first; otherwise the indices
        // and lists below would include entries from earlier tests.
        PersonalDictionary.saveEntries(emptyList()) // the stores are process singletons, shared with earlier tests
        ClipboardHistory.saveItems(emptyList())
        SnippetStore.snippets.value = emptyList()
        val activity = open()
        // fields: clipboard search, wrong word, right word, snippet title, snippet text
        field(1).performTextInput("ami")
        field(2).performTextInput("আমি")
        click("যোগ করুন")
        assertEquals(listOf("ami" to "আমি"), PersonalDictionary.entries.value.map { it.spokenOrWrong to it.preferredWord })
        click("এডিট")
        field(2).performTextClearance()
        field(2).performTextInput("আমরা")
        click("আপডেট করুন")
        assertEquals(listOf("ami" to "আমরা"), PersonalDictionary.entries.value.map { it.spokenOrWrong to it.preferredWord })
        // With a single entry there is only one delete button.
        click("✕")
        assertTrue(PersonalDictionary.entries.value.isEmpty())

        field(3).performTextInput("Office")
        field(4).performTextInput("Dhaka 1205")
        click("Add snippet")
        // The snippet's index in the list is used to pick its card's Edit, Copy and Delete
        // buttons, which assumes the cards appear in list order.
        val i = SnippetStore.snippets.value.indexOfFirst { it.title == "Office" }
        click("Edit", i)
        field(4).performTextClearance()
        field(4).performTextInput("Dhaka 1207")
        click("Update snippet")
        assertEquals("Dhaka 1207", SnippetStore.snippets.value[i].content)
        click("কপি", i)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("Dhaka 1207", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click("Delete", i)
        assertFalse(SnippetStore.snippets.value.any { it.title == "Office" })

        for (text in listOf("keep me", "drop me")) {
            ClipboardHistory.copyToClipboard("t", text)
            // The listener is called by hand after each copy so that the copied text is recorded
            // in the history.
            app.clipboard.ClipboardListener().onPrimaryClipChanged()
        }
        click("৭ দিন")
        // Choosing the seven-day chip stores 7 × 24 = 168 hours.
        assertEquals(168, AppSettings.prefs.getInt("clipboard_retention_hours", 0))
        val keep = ClipboardHistory.items.value.indexOfFirst { it.text == "keep me" }
        // The pin buttons are assumed to be in the same order as the items.
        pin(keep)
        assertTrue(ClipboardHistory.items.value.single { it.text == "keep me" }.pinned)
        click("সাম্প্রতিক মুছুন")
        // Clearing the recent items keeps pinned ones, so only "keep me" is left.
        assertEquals(listOf("keep me"), ClipboardHistory.items.value.map { it.text })
    }

    private fun pin(i: Int) = compose.onAllNodes(hasContentDescription("pin"))[i].performScrollTo().performClick()

    @Test
    fun keyboardSettingsPersistAndBackgroundImports() {
        val activity = open()
        compose.toggle("উপরে আলাদা সংখ্যা সারি (১–০)")
        compose.toggle("কী বর্ডার (বোতামের সীমারেখা)")
        // Choosing these chips stores level 2 for haptics and mode 1 for one-handed use, as
        // checked after the reload.
        click("জোরালো")
        click("বাম হাত")
        // Reloading reads the stored values back, so the checks below test what was saved.
        AppSettings.loadPreferences()
        assertTrue(AppSettings.showNumberRowFlow.value)
        assertFalse(AppSettings.keyBorderFlow.value)
        assertEquals(2, AppSettings.keyboardHapticLevelFlow.value)
        assertEquals(1, AppSettings.oneHandedModeFlow.value)

        val picked = File(activity.cacheDir, "picked.png")
        // The picked image is 2000 × 1000, a 2:1 ratio.
        picked.outputStream().use { Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        click("🖼️ ব্যাকগ্রাউন্ড ছবি")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker request is taken from the recorded intents and answered with a file URI, as
        // the system picker would return it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The import finishes in the background, so the test waits for the stored path.
        waitFor { AppSettings.keyboardBgImagePathFlow.value.isNotEmpty() }
        val saved = File(AppSettings.keyboardBgImagePathFlow.value)
        assertEquals(File(activity.filesDir, "keyboard_bg.jpg"), saved)
        val bitmap = BitmapFactory.decodeFile(saved.path)
        // The stored image is scaled to a width of 1080 while keeping the 2:1 ratio, so its height
        // is 540.
        assertEquals(1080 to 540, bitmap.width to bitmap.height)
        click("ছবি মুছুন")
        assertEquals("", AppSettings.keyboardBgImagePathFlow.value)
        // Removing the image clears the path and deletes the file.
        assertFalse(saved.exists())
    }
}
