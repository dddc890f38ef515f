/*
 * The setup screen's AI tab (page 1): the Gemini key is saved encrypted, shown masked, tested against the
 * local Gemini stand-in (a wrong key fails, the saved one passes) and cleared; each option family set on the
 * page is in the settings file and comes back from a new AppSettings load.
 */
package com.dradeno.pro.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.bengali.AiWritingMode
import app.bengali.ApiSettings
import app.bengali.GeminiClient
import app.bengali.ModeBadge
import app.prefs.AppSettings
import app.setup.ErrorState
import app.setup.InProgressState
import app.setup.Success
import app.voice.Language
import app.voice.ModeType
import geminiapi.GeminiStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each test starts from PageTest, which supplies compose, openTab, waitFor and compose.toggle, and
 * reads the page's state through the view model and AppSettings.
 */
class AiTabTest : PageTest() {
    private fun open() = openTab("AI")

    /**
     * onNodeWithText needs exactly one match, so each label clicked here must be unique on the
     * page; scrolling first brings controls lower on the page into view before the click.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun keyIsSavedMaskedTestedAndCleared() {
        val key = "AIzaStandInKey0123456789"
        // The local server is started with the key it should accept, and pointing
        // GeminiClient.baseUrl at it sends every key check in this test there instead of to the
        // real API.
        val server = GeminiStandInServer.start(key)
        GeminiClient.baseUrl = server.url()
        // The finally block stops the server even when an assertion fails, so later tests don't
        // find its port still taken.
        try {
            val vm = open().viewModel
            // The first node with a set-text action is taken as the key field, so this breaks if
            // another editable field is placed above it.
            val field = compose.onAllNodes(hasSetTextAction())[0]
            field.performTextInput("AIzaWrongKey0000000000")
            click("পরীক্ষা করুন")
            // The wait ends once the check has left both the idle and the in-progress states, so a
            // success ends it as well; the next line then requires that the wrong key produced the
            // error state.
            waitFor { vm.apiKeyCheckState.value.let { it !is InProgressState && it != app.setup.IdleState } }
            assertTrue(vm.apiKeyCheckState.value is ErrorState)

            field.performTextClearance()
            field.performTextInput(key)
            click("API Key সেভ করুন")
            // getApiKey gives back the plain key, while the joined values of every stored
            // preference must not contain it.
            assertEquals(key, AppSettings.getApiKey())
            val prefs = AppSettings.prefs.all.values.joinToString()
            assertFalse(prefs.contains(key))
            // The expected label is built from maskedApiKeyFlow, so this line checks that the page
            // shows the mask without fixing the mask's format.
            compose.onNodeWithText("Key সংরক্ষিত: " + AppSettings.maskedApiKeyFlow.value).assertExists()
            // The key has 24 characters, so substring(6, 20) is its middle part "andInKey012345",
            // which must not appear anywhere in the masked form.
            assertFalse(AppSettings.maskedApiKeyFlow.value.contains(key.substring(6, key.length - 4)))

            // the field is empty again: the test uses the saved key
            field.performTextClearance()
            click("পরীক্ষা করুন")
            // With the field empty, only the saved key can make this check reach Success.
            waitFor { vm.apiKeyCheckState.value is Success }
            compose.onNodeWithText("✅ API Key কাজ করছে", substring = true).assertExists()

            click("সংরক্ষিত Key মুছে ফেলুন")
            // After clearing, getApiKey returns an empty string.
            assertEquals("", AppSettings.getApiKey())
            compose.onNodeWithText("Key সেট করা নেই").assertExists()
        } finally {
            server.stop()
        }
    }

    @Test
    fun optionsPersistAndComeBackOnLoad() {
        open()
        // The option chips carry their enum names as labels, so each of these clicks selects the
        // enum constant asserted further down.
        click("SHORTEN")
        click("NORMAL")
        click("BN_TO_EN")
        click("English")
        click("SMART_AUTO_BALANCE")
        // Scrolling to this label first brings the slider next to it into view before the lookup
        // below.
        compose.onNodeWithText("নীরবতার", substring = true).performScrollTo()
        // The first node that accepts SetProgress is taken as the slider, and the value 9f is read
        // back below as silenceTimeoutSecondsFlow equal to 9.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(9f) }
        // Each toggle flips a switch once, so the assertions below imply auto fallback starts on
        // and turbo mode starts off.
        compose.toggle("অটো কোটা সুইচ (Auto Fallback)")
        compose.toggle("⚡ Ultra-Fast Turbo Mode")
        compose.onNodeWithText("Custom prompt").performScrollTo().performTextInput("Use আপনি")
        // The model id is typed with spaces on both sides, and the expected value "my-model" has
        // none.
        compose.onNodeWithText("Fallback model").performScrollTo().performTextInput(" my-model ")
        // The label here is written as escapes; among the assertions below, only
        // autoStopOnSilenceEnabledFlow is left to match a single flip of this switch.
        compose.toggle("\u0995\u09a5\u09be \u09a5\u09be\u09ae\u09b2\u09c7 \u0985\u099f\u09cb \u09ac\u09a8\u09cd\u09a7 \u09b9\u09ac\u09c7")

        // Reloading the preferences replaces the in-memory flows with what is in the settings
        // file, so the assertions check stored values and not only the page's state.
        AppSettings.loadPreferences()
        assertEquals(AiWritingMode.SHORTEN, AppSettings.aiWritingModeFlow.value)
        assertEquals(ModeType.NORMAL, AppSettings.voiceWritingModeFlow.value)
        assertEquals(ModeBadge.BN_TO_EN, AppSettings.translateDirectionFlow.value)
        assertEquals(Language.ENGLISH, AppSettings.selectedLanguageFlow.value)
        assertEquals(ApiSettings.SMART_AUTO_BALANCE, AppSettings.selectedFreeModelOptionFlow.value)
        assertFalse(AppSettings.autoQuotaSwitchEnabledFlow.value)
        assertTrue(AppSettings.ultraFastModeFlow.value)
        assertEquals(9, AppSettings.silenceTimeoutSecondsFlow.value)
        assertFalse(AppSettings.autoStopOnSilenceEnabledFlow.value)
        assertEquals("Use আপনি", AppSettings.customAiPromptFlow.value)
        assertEquals("my-model", AppSettings.customGeminiModelIdFlow.value)
    }
}
