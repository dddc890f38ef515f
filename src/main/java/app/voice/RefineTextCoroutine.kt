/*
 * Runs one AI refinement of a dictated draft and hands the outcome to ResultPresenter. It reads
 * current values from several AppSettings flows and picks candidate models and a writing mode,
 * forcing a polite professional tone for some target apps. It then calls
 * GeminiClient.formatTranscript and builds a DictationResult, falling back to polishedText when
 * the call fails or returns blank text.
 */
package app.voice

import app.bengali.AiWritingMode
import app.bengali.GeminiClient
import app.bengali.GeminiResult
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppLogger
import app.prefs.AppSettings
import java.util.Locale

suspend fun refineTextCoroutine(
    mode: VoiceContext,
    target: VoiceTargetSnapshot,
    transcript: String,
    apiKey: String,
    language: TranscriptMetadata,
    sessionId: String,
    rawText: String,
    polishedText: String,
    toApp: Boolean
) {
    // Settings are read once through .value, so changes made while the request runs do not affect
    // it.
    val candidateModels = GeminiClient.candidateModels(
        AppSettings.selectedFreeModelOptionFlow.value,
        AppSettings.customGeminiModelIdFlow.value,
        mode,
        AppSettings.autoQuotaSwitchEnabledFlow.value
    )
    val packageName = target.packageName
    var writingMode = AppSettings.aiWritingModeFlow.value
    // Mail and work apps switch to the polite professional tone when enabled
    if (AppSettings.autoWorkAppToneEnabledFlow.value && !packageName.isBlank()) {
        // The check is a plain substring match on the lowercased package name. A short keyword
        // such as "gm" therefore matches any package containing those letters anywhere.
        val lowerPackageName = packageName.lowercase(Locale.ROOT)
        val workAppKeywords = listOf(
            "gm", "gmail", "outlook", "office", "email", "mail", "linkedin",
            "docs", "slack", "teams"
        )
        if (workAppKeywords.any { lowerPackageName.contains(it, ignoreCase = false) }) {
            writingMode = AiWritingMode.PROFESSIONAL_POLITE
        }
    }

    val aiResult = GeminiClient.formatTranscript(
        transcript = transcript,
        apiKey = apiKey,
        models = candidateModels,
        lang = language,
        mode = mode,
        writingMode = writingMode,
        translateDirection = AppSettings.translateDirectionFlow.value,
        preserveTechnicalLoanwords = AppSettings.preserveEnglishTechWordsFlow.value,
        customPrompt = AppSettings.customAiPromptFlow.value,
        lowTemperature = AppSettings.ultraFastModeFlow.value
    )

    val result = when (aiResult) {
        is GeminiResult.Success -> {
            // Personal dictionary replacements run only on the AI output; polishedText is used
            // exactly as given.
            val replaced = PersonalDictionary.applyReplacements(aiResult.text)
            // If the replacements leave blank text, polishedText is shown and usedAi is false,
            // while the status line still reports success with the model name.
            DictationResult(
                sessionId,
                rawText,
                finalText = replaced.ifBlank { polishedText },
                statusMessageBn = "✨ রিফাইন সম্পন্ন (${aiResult.modelUsed})",
                usedAi = !replaced.isBlank()
            )
        }

        is GeminiResult.Failure -> {
            // The technical error goes only to the log; the user sees only the Bengali message.
            AppLogger.warn("VoiceCoordinator", "AI refine fallback: ${aiResult.technicalError}")
            DictationResult(
                sessionId,
                rawText,
                finalText = polishedText,
                statusMessageBn = aiResult.userMessageBn,
                usedAi = false
            )
        }
    }

    // toApp is passed through unchanged, since this function never branches on it.
    ResultPresenter.deliverResult(
        result = result,
        target = target,
        toApp = toApp
    )
}
