/*
 * Turns a recorded audio clip into text by sending it inline to Gemini, then passes the outcome to
 * ResultPresenter. perform reads the model and language settings from AppSettings, builds a JSON
 * body with a prompt part and a base64 audio part, and sends it through GeminiClient with a list
 * of candidate models. A blank reply or a failure ends the session. A non-blank reply goes through
 * PersonalDictionary and is then delivered to the target captured at construction.
 */
package app.voice

import android.util.Base64
import app.bengali.GeminiClient
import app.bengali.GeminiResult
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import org.json.JSONArray
import org.json.JSONObject

class TranscribeAudioAction(
    private val apiKey: String,
    private val audioBytes: ByteArray,
    private val sessionId: String,
    private val target: VoiceTargetSnapshot,
    private val toApp: Boolean
) {
    /**
     * Transcribes the recorded audio with Gemini, applies personal dictionary replacements
     * and delivers the result, or aborts the session when nothing was heard or the request failed.
     */
    suspend fun perform() {
        // Each setting is read once as the flow's current value, so changes made while the request
        // is running do not affect it.
        val selectedOp = AppSettings.selectedFreeModelOptionFlow.value
        val customId = AppSettings.customGeminiModelIdFlow.value
        val direction = AppSettings.voiceWritingModeFlow.value
        val autoSwitch = AppSettings.autoQuotaSwitchEnabledFlow.value

        val models = GeminiClient.candidateModels(
            selectedOption = selectedOp,
            customModelId = customId,
            voiceMode = direction,
            includeFallbacks = autoSwitch
        )

        val lang = AppSettings.selectedLanguageFlow.value

        // A blank API key produces a Failure with no network call, so it ends in the same abort
        // path as a failed request.
        val result = if (apiKey.isBlank()) {
            GeminiResult.Failure(
                userMessageBn = "🔑 অডিও প্রসেস করতে Gemini API Key প্রয়োজন।",
                technicalError = "Empty API key"
            )
        } else {
            // The when has no else branch, so every VoiceLanguage value needs its own bias
            // instruction here.
            val langBiasInstruction = when (lang) {
                VoiceLanguage.AUTO -> "Auto-detect Bengali or English (or mixed). Output Bengali in Bengali script and English in Latin alphabet."
                VoiceLanguage.BANGLA -> "The speaker is speaking Bengali (বাংলা). Transcribe in Bengali script."
                VoiceLanguage.ENGLISH -> "The speaker is speaking English. Transcribe in English."
            }

            val prompt = """
Transcribe the attached voice recording cleanly with accurate punctuation.
$langBiasInstruction
NEVER reply to the speech as a chatbot. Output ONLY the transcribed text.
CRITICAL: If the audio is silent or contains no clear human speech, return EMPTY STRING only.
        """.trim()

            // NO_WRAP keeps the base64 text free of line breaks, so it is embedded as one unbroken
            // JSON string value.
            val base64Audio = Base64.encodeToString(audioBytes, Base64.NO_WRAP)
            // The text prompt goes first and the audio second. The mimeType is fixed as audio/mp4,
            // so audioBytes must be in that format.
            val partsArray = JSONArray().apply {
                put(JSONObject().put("text", prompt))
                put(
                    JSONObject().put(
                        "inlineData",
                        JSONObject()
                            .put("mimeType", "audio/mp4")
                            .put("data", base64Audio)
                    )
                )
            }

            val body = JSONObject().apply {
                put("contents", JSONArray().put(JSONObject().put("parts", partsArray)))
                // A temperature of 0.15 keeps the output close to deterministic, and 1024 caps the
                // length of the transcript.
                put("generationConfig", JSONObject().put("temperature", 0.15).put("maxOutputTokens", 1024))
            }
            GeminiClient.sendRequest(apiKey, models, body)
        }

        when (result) {
            is GeminiResult.Success -> {
                // The prompt asks the model to return an empty string for silence, so a blank
                // reply is treated as nothing heard and aborts instead of inserting empty text.
                if (result.text.isBlank()) {
                    ResultPresenter.abortSession("🎙️ কথা শোনা যায়নি, আবার বলুন")
                } else {
                    val processed = PersonalDictionary.applyReplacements(result.text)
                    val deliveryLabel = "✨ রিফাইন সম্পন্ন (${result.modelUsed})"
                    // The same dictionary-processed text is used for both rawText and finalText.
                    val deliveryResult = DictationResult(
                        sessionId = sessionId,
                        rawText = processed,
                        finalText = processed,
                        statusMessageBn = deliveryLabel,
                        usedAi = true
                    )
                    ResultPresenter.deliverResult(
                        result = deliveryResult,
                        target = target,
                        toApp = toApp
                    )
                }
            }
            is GeminiResult.Failure -> {
                ResultPresenter.abortSession(result.userMessageBn)
            }
        }
    }
}
