/*
 * Maps an action id to a one-argument callback for the main screen; invoke casts the untyped value
 * to the type its branch expects, so a wrong type or null throws ClassCastException or
 * NullPointerException. Branches open a link, save or test an API key, replace the input field, or
 * send the current text for rewriting in a chosen language, with results written back through view
 * model state and status messages.
 */
package app.setup

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.bengali.GeminiModel
import app.bengali.Language
import app.prefs.AppSettings
import app.voice.VoiceSessionController
import com.dradeno.pro.app.MainActivity
import kotlinx.coroutines.launch

/**
 * Single-argument callbacks of [MainActivity], selected by [actionId].
 */
class MainActivityInputAction(private val activity: MainActivity, private val actionId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                val url = value as String
                activity.openExternalUrl(url)
            }
            1 -> {
                val key = value as String
                val vm = activity.viewModel
                // The boolean from setApiKey picks the message: a saved non-blank key succeeds, a
                // blank key reports removal whether or not saving succeeded, and a failed
                // non-blank save reports an error.
                val isSaved = AppSettings.setApiKey(key)
                // Any earlier test result is reset to idle because it no longer describes the
                // stored key.
                vm.apiKeyCheckState.value = IdleState
                if (isSaved && !key.isBlank()) {
                    AppSettings.setStatusMessage("\u2705 \u0986\u09aa\u09a8\u09be\u09b0 Gemini API Key \u09a8\u09bf\u09b0\u09be\u09aa\u09a6\u09ad\u09be\u09ac\u09c7 \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7!")
                } else if (key.isBlank()) {
                    AppSettings.setStatusMessage("\ud83d\udd11 Gemini API Key \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7")
                } else {
                    AppSettings.setStatusMessage("\u26a0\ufe0f API Key \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09a3 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf")
                }
            }
            2 -> {
                val apiKey = value as String
                val vm = activity.viewModel
                // A blank or whitespace-only field falls back to the active stored key, so "  "
                // tests the saved key; only when both are blank does it fail without launching a
                // check.
                val actualKey = apiKey.trim().ifBlank { AppSettings.getActiveApiKey() }
                if (actualKey.isBlank()) {
                    vm.apiKeyCheckState.value = ErrorState("\u0986\u0997\u09c7 \u098f\u0995\u099f\u09bf Gemini API Key \u09b2\u09bf\u0996\u09c1\u09a8")
                } else {
                    // Set to in progress before launching so the screen shows the pending check at
                    // once.
                    vm.apiKeyCheckState.value = InProgressState
                    // A custom model id wins; otherwise the selected model, with auto balance tested on a fixed model
                    val model = AppSettings.customModelId.value.trim().ifBlank {
                        val selected = AppSettings.selectedModel.value
                        if (selected == GeminiModel.SMART_AUTO_BALANCE) "gemini-2.5-flash" else selected.modelId
                    }
                    // Runs in viewModelScope, so a pending check ends with the view model.
                    vm.viewModelScope.launch(block = ApiKeyCheckCoroutine(actualKey, model, apiKey, null, vm))
                }
            }
            3 -> {
                val newValue = value as TextFieldValue
                activity.viewModel.inputState.value = newValue
            }
            else -> {
                val language = value as Language
                val vm = activity.viewModel
                val currentText = vm.inputState.value.text
                // rewritingState guards against overlapping rewrites: blank text or a rewrite
                // already running makes the call do nothing.
                if (!currentText.isBlank() && !vm.rewritingState.value) {
                    vm.rewritingState.value = true
                    // The text is captured before the asynchronous call so the result is paired
                    // with what was sent, even if the field changes meanwhile.
                    val contentToSave = currentText
                    VoiceSessionController.quickRewrite(contentToSave, language) { result ->
                        vm.onRewriteFinished(contentToSave, result)
                    }
                }
            }
        }
    }
}
