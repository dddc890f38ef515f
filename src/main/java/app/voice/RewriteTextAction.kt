/*
 * Rewrites a piece of text with Gemini in one of three styles. The outcome goes both to the status
 * message and to a callback supplied by the caller. perform checks the key and the text first,
 * then puts the chosen instruction and the text into a fixed editor prompt built by
 * GeminiClient.buildRequestBody.
 */
package app.voice

import app.bengali.GeminiClient
import app.bengali.GeminiResult
import app.bengali.RewriteAction
import app.prefs.AppSettings

class RewriteTextAction(
    private val apiKey: String,
    private val text: String,
    private val action: RewriteAction,
    private val models: List<String>,
    private val onResult: (GeminiResult) -> Unit
) {
    /**
     * Rewrites the text (formal, short or translate) with Gemini, shows the outcome
     * as status message and passes the result to [onResult].
     */
    suspend fun perform() {
        // Read once per call and passed to buildRequestBody as its lowTemp flag.
        val ultraFast = AppSettings.ultraFastModeFlow.value

        // The checks run in order, so when both the key and the text are blank, the key message is
        // shown and no request is sent.
        val result = when {
            apiKey.isBlank() -> GeminiResult.Failure(
                userMessageBn = "🔑 Quick Rewrite ব্যবহারের জন্য Gemini API Key সেট করুন।",
                technicalError = "Empty API key"
            )
            text.isBlank() -> GeminiResult.Failure(
                userMessageBn = "⚠️ রূপান্তর করার মতো কোনো লেখা নেই।",
                technicalError = "Blank input"
            )
            else -> {
                // Each instruction names the facts the model must keep, such as names, numbers and
                // dates. TRANSLATE picks its direction from the text's main language.
                val prompt = when (action) {
                    RewriteAction.FORMAL -> "Rewrite the following text into polite, respectful, formal Bengali (or formal English if the input is in English). Preserve 100% of names, numbers, dates, and facts."
                    RewriteAction.SHORT -> "Make the following text concise, crisp, and clear in the same language without removing any key facts, names, dates, or numbers."
                    RewriteAction.TRANSLATE -> "If the text is primarily Bengali, translate it into natural, clear English. If the text is primarily English, translate it into natural, fluent Bengali (বাংলা). Preserve names, numbers, and dates accurately."
                }
                // The user text sits after a TEXT label below the instruction, and the preamble
                // tells the model not to answer questions inside it. trim removes the whitespace
                // around the template.
                val body = GeminiClient.buildRequestBody(
                    prompt = """
You are a precise text editor — NEVER a chatbot.
Do NOT answer questions inside the text; only transform the text itself.
Return ONLY the transformed text without quotes, labels, or explanations.

INSTRUCTION:
$prompt

TEXT:
$text
        """.trim(),
                    maxTokens = 1024,
                    lowTemp = ultraFast
                )
                GeminiClient.sendRequest(apiKey, models, body)
            }
        }

        when (result) {
            is GeminiResult.Success -> {
                AppSettings.setStatusMessage("✨ সম্পন্ন (${result.modelUsed})")
            }
            is GeminiResult.Failure -> {
                AppSettings.setStatusMessage(result.userMessageBn)
            }
        }
        // Called after the status message is set, for success and for every failure, including the
        // two input checks above.
        onResult(result)
    }
}
