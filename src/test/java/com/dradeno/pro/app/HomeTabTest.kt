/*
 * The setup screen's home tab (page 0) through MainActivity: the permission steps request their permissions
 * (with the status message), the settings buttons open their system screens, the floating bubble's service is
 * started and stopped, the health check fills its report, the test text is set, copied, rewritten through the
 * Gemini stand-in, restored and cleared, the mic asks for its permission before the demo dictation and then
 * dictates into the test text (its words counted for the week chart), the steps card is dismissed and its key step leads to the AI tab; the checklist's
 * cards follow the status values, and an enabled keyboard's step shows the input-method picker.
 */
package com.dradeno.pro.app

import android.Manifest
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import app.bengali.ConnectivityProbe
import app.bengali.GeminiClient
import app.prefs.AppSettings
import app.voice.VoiceSessionController
import app.voice.VoiceState
import geminiapi.GeminiStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Robolectric doesn't record the input-method picker: this shadow does. */
@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    /**
     * The flag sits in the companion so the test can read it without holding the shadow instance,
     * and it stays set for the rest of the process once true.
     */
    companion object { var shown = false }
    @Implementation
    fun showInputMethodPicker() { shown = true }
}

class HomeTabTest : PageTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** The page from a known start: no message, bubble off, no key, steps card shown; [granted] permissions given. */
    private fun open(vararg granted: String, key: String = ""): MainActivity {
        // AppSettings is shared by the whole process, so each test resets these values before the
        // activity reads them.
        AppSettings.setStatusMessage("")
        AppSettings.setMagicVoiceActive(false)
        AppSettings.storeApiKey(key)
        AppSettings.onboardingCompletedFlow.value = false
        // Permissions are granted before the activity is built, so the page's first composition
        // already sees them.
        shadowOf(app).grantPermissions(*granted)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Requiring a click action picks the button when the same text also appears as plain text,
     * which would otherwise make the match ambiguous.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
    private fun shown(text: String) = compose.waitUntil(5000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Each call removes the next recorded intent, so the calls have to follow the order of the
     * clicks.
     */
    private fun opened(activity: MainActivity) = shadowOf(activity).nextStartedActivity.action

    @Test
    fun permissionStepsRequestTheirPermissions() {
        val activity = open()
        click("অনুমতি দিন")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric records the request but doesn't answer it, so the test grants the permission
        // and delivers the result itself with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shown("✅ মাইক্রোফোন অনুমতি দে")
        // The next step's button is clicked only after the microphone step shows its ready label.
        compose.waitUntil(5000) { compose.onAllNodesWithText("প্রস্তুত").fetchSemanticsNodes().isNotEmpty() } // the mic step's button
        click("সার্ভিস চালু করুন")
        // Only POST_NOTIFICATIONS is asked for, since the microphone is already granted.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun settingsButtonsOpenTheirScreens() {
        val activity = open()
        click("অন করুন")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened(activity))
        click("কিবোর্ড সেটিংস খুলুন")
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, opened(activity))
        // Both this button and the keyboard settings button lead to the input-method settings
        // screen.
        click("চালু করুন")
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, opened(activity))
        click("Accessibility চালু করুন")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened(activity))
    }

    @Test
    @Config(shadows = [PickerShadow::class])
    fun cardsFollowTheStatus() {
        ShadowSettings.setCanDrawOverlays(true)
        val imm = app.getSystemService(InputMethodManager::class.java)
        // Listing the app's own input method service as enabled makes the page treat the keyboard
        // as turned on, which brings up the select step.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, "com.dradeno.pro.ime.VoiceInputMethodService", "IS", null)))
        // With overlays allowed, the keyboard enabled, both permissions granted and a key stored,
        // every step is complete, so the progress counter reads full.
        open(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, key = "AIzaStandInKey0123456789")
        shown("(3/৩)")
        shown("সব মূল অনুমতি প্রস্তুত")
        for (label in listOf("পরিবর্তন", "প্রস্তুত", "সেটিংস", "সিলেক্ট", "কিবোর্ড চালু আছে")) shown(label)
        // The service button is absent because the notification permission is already granted.
        compose.onNodeWithText("সার্ভিস চালু করুন").assertDoesNotExist()
        click("সিলেক্ট")
        assertTrue(PickerShadow.shown)
        // The key is cleared because AppSettings outlives this test.
        AppSettings.storeApiKey("")
    }

    @Test
    fun bubbleServiceStartsAndStops() {
        ShadowSettings.setCanDrawOverlays(true)
        open(Manifest.permission.RECORD_AUDIO)
        click("▶️ ভাসমান বাটন চালু করুন")
        // Starting the bubble sends the START_OVERLAY action to a service and sets
        // magicVoiceActive along with a new status message.
        assertEquals("com.dradeno.pro.action.START_OVERLAY", shadowOf(app).nextStartedService.action)
        assertTrue(AppSettings.magicVoiceActive.value)
        assertTrue(AppSettings.statusMessageFlow.value.startsWith("✨ IS AI Voice Writing"))
        compose.onNodeWithText("সক্রিয়").assertExists() // the banner's badge follows the bubble
        click("⏹️ ভাসমান বাটন বন্ধ করুন")
        // Stopping is recorded as a stopped service with the STOP_OVERLAY action.
        assertEquals("com.dradeno.pro.action.STOP_OVERLAY", shadowOf(app).nextStoppedService.action)
        assertFalse(AppSettings.magicVoiceActive.value)
        assertTrue(AppSettings.statusMessageFlow.value.startsWith("⏸️ IS AI Voice Writing"))
    }

    @Test
    fun healthCheckFillsTheReportAndOpensBatterySettings() {
        val activity = open()
        click("সিস্টেম চেক চালান")
        // The check runs in the background, so the wait requires both a report and a finished
        // checking flag.
        waitFor { activity.viewModel.healthReportState.value != null && !activity.viewModel.healthCheckingState.value }
        // open() stored no key, so the report contains the missing-key line.
        shown("Gemini API Key সেট করা নেই")
        click("ব্যাটারি সেটিংস খুলুন")
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, opened(activity))
    }

    @Test
    fun testTextIsSetCopiedRewrittenRestoredAndCleared() {
        val key = "AIzaStandInKey0123456789"
        val server = GeminiStandInServer.start(key)
        GeminiClient.baseUrl = server.url()
        ConnectivityProbe.lastProbeTime = System.currentTimeMillis()
        try {
            val vm = open().viewModel
            // The key is stored after open(), because open() replaces it with its own default.
            AppSettings.storeApiKey(key)
            click("💬 কথ্য -> শুদ্ধ")
            assertTrue(vm.inputState.value.text.isNotBlank())
            // The sample button filled the field, so it is emptied here so that the typed text is
            // the field's whole content.
            vm.inputState.value = androidx.compose.ui.text.input.TextFieldValue("")
            compose.onNode(hasSetTextAction() and hasText("লাইভ লেখা", substring = true)).performTextInput("আমি ভাত খাই")
            assertEquals("আমি ভাত খাই", vm.inputState.value.text)
            click("🚀 গুছিয়ে নেওয়া বাংলা কপি করুন")
            assertEquals("আমি ভাত খাই", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
            shown("📋 ক্লিপবোর্ডে কপি")

            click("English")
            waitFor { !vm.rewritingState.value }
            // The first element of the rewrite result holds the text that was sent, which is what
            // the restore button puts back.
            assertEquals("আমি ভাত খাই", vm.rewriteResultState.value!!.first)
            shown("AI ফলাফল")
            vm.inputState.value = androidx.compose.ui.text.input.TextFieldValue("edited")
            // Restore brings back the original text even after the field was edited.
            click("↩️ মূল কথা ফেরত নিন")
            assertEquals("আমি ভাত খাই", vm.inputState.value.text)
            click("🗑️ মুছুন")
            assertEquals("", vm.inputState.value.text)
            // Clearing the field also drops the rewrite result.
            assertNull(vm.rewriteResultState.value)
        } finally {
            server.stop()
            // Stopping the server and clearing the key run in the finally block, so later tests
            // start with neither.
            AppSettings.storeApiKey("")
        }
    }

    @Test
    fun micAsksForTheMicrophoneThenDictatesIntoTheTestText() {
        val vm = open().viewModel
        AppSettings.setDictationState(VoiceState.IDLE)
        val mic = compose.onNodeWithContentDescription("মাইক চালু করুন", substring = true)
        // The first press has no microphone permission, so it shows the demo warning instead of
        // recording.
        mic.performScrollTo().performClick()
        shown("⚠️ ডেমো")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        mic.performScrollTo().performClick()
        assertEquals(VoiceState.RECORDING, AppSettings.dictationStateFlow.value)
        // Running the main looper lets the recognizer be created and started before results are
        // sent to it.
        shadowOf(Looper.getMainLooper()).idle()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("আমি ভাত খাই")) }
        // The recognized phrase is delivered as if the speech service had heard it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        assertEquals("আমি ভাত খাই", vm.inputState.value.text)
        // The word total is read after the text arrives but before finishing, so the three words
        // checked below are counted when recording ends.
        val words = AppSettings.dailyWordStatsFlow.value.values.sum()
        VoiceSessionController.finishRecording()
        // Letting 400 ms of main-looper time pass runs the delayed work that returns the state to
        // IDLE.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(VoiceState.IDLE, AppSettings.dictationStateFlow.value)
        // The phrase has three words, so the week's total grows by exactly 3.
        assertEquals(words + 3, AppSettings.dailyWordStatsFlow.value.values.sum()) // the week chart's count
    }

    @Test
    fun linksFinishTheStepsAndOpenTheAiTab() {
        open()
        click("বুঝেছি, আর দেখাবেন না")
        // Dismissing the steps card sets onboardingCompletedFlow, and the card disappears from the
        // page.
        assertTrue(AppSettings.onboardingCompletedFlow.value)
        compose.onNodeWithText("শুরু করার ৩টি সহজ ধাপ", substring = true).assertDoesNotExist()
        // The key step's button switches the pager to the AI tab, whose key section then shows.
        click("সেট করুন")
        shown("১. Gemini API Key")
    }
}
