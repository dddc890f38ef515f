/*
 * The setup screen's callbacks that the renderer builds and no other file holds: ViewModelAction (the home
 * page's way to the AI tab, where the API key is set, through the tab holder), the API-key test and the health
 * check (suspend blocks launched in the view model's scope; the trailing Continuation argument is the compiled
 * form's and stays null).
 */
package app.setup

import app.bengali.Failure
import app.bengali.GeminiClient
import app.bengali.Success as GeminiSuccess
import app.prefs.AppSettings
import core.ComposeState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ViewModelAction(private val tabHolder: ComposeState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // kind 4: open the AI tab
        if (kind == 4) tabHolder.intValue = 1
    }
}

/** Tests [key] on [model]; the typed field text ([rawField]) is blank when the saved key is tested. */
class ApiKeyCheckCoroutine(
    private val key: String, private val model: String, private val rawField: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, private val vm: SetupStatusViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.apiKeyCheckState.value = when (val result = GeminiClient.testApiKey(key, model)) {
            is GeminiSuccess -> Success("\u2705 API Key \u0995\u09be\u099c \u0995\u09b0\u099b\u09c7 (${result.modelUsed})")
            is Failure -> Error(result.userMessageBn)
            else -> IdleState
        }
    }
}

/**
 * Finishes the health check started by click 17: the probes' results plus the API status (no key, no internet,
 * or a key test), published as the view model's health report; then the check may run again.
 */
class SetupHealthCheckCoroutine(
    private val internet: Boolean, private val vm: SetupStatusViewModel, private val speech: Boolean, private val battery: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val key = AppSettings.getActiveApiKey()
            val (message, ok) = when {
                key.isBlank() -> "\ud83d\udd11 Gemini API Key \u09b8\u09c7\u099f \u0995\u09b0\u09be \u09a8\u09c7\u0987" to false
                !internet -> "\ud83c\udf10 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09a8\u09c7\u0987" to false
                else -> when (val result = GeminiClient.testApiKey(key, AppSettings.customModelId.value.trim())) {
                    is GeminiSuccess -> "\u2705 Gemini API \u09a0\u09bf\u0995 \u0986\u099b\u09c7 (${result.modelUsed})" to true
                    is Failure -> result.userMessageBn to false
                    else -> "" to false
                }
            }
            vm.healthReportState.value = SystemHealthReport(speech, internet, battery, message, ok)
        } finally {
            vm.healthCheckingState.value = false
        }
    }
}
