/*
 * Sends speech transcripts to the Gemini REST API for cleanup or translation and returns either
 * cleaned text with the model used or a Failure holding a Bengali user message and technical
 * detail. formatTranscript builds a rule-based prompt, buildRequestBody wraps it, and sendRequest
 * walks an ordered model list until one gives a usable reply. candidateModels builds that list
 * from settings, fixed fallbacks and the models fetchModels last stored in shared volatile state.
 */
package app.bengali

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.prefs.AppLogger
import org.json.JSONArray
import org.json.JSONObject
import app.voice.Language
import app.voice.ModeType
import java.net.HttpURLConnection
import java.net.URL

object GeminiClient {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Filled only by a fetchModels call that finds at least one matching model; candidateModels
     * appends it after the fixed fallbacks.
     */
    @Volatile private var liveModels: List<String> = emptyList()
    @Volatile private var lastFetchMillis = 0L
    /**
     * Read by candidateModels in smart auto-balance mode; while null, only the fixed fallback is
     * added there.
     */
    @Volatile var smartModel: String? = null

    /** Where the API is served; runs and tests point it at a local stand-in server. */
    @Volatile var baseUrl = "https://generativelanguage.googleapis.com"

    /**
     * Only the first matching label is stripped, so a reply with two stacked labels keeps the
     * second.
     */
    private val outputPrefixes = listOf(
        "Refine Mode Output:","Normal Mode Output:","Full Formal Output:",
        "Formal Output:","Output:","output:","Polished:","Refined:","Message:","message:","Rewritten:"
    )

    /**
     * Strips decoration in a fixed order: code fences, then one leading label, then one pair of
     * matching outer quotes. Example: ```Output: "Hi"``` becomes Output: "Hi", then "Hi", then Hi.
     */
    private fun cleanOutput(raw: String): String {
        var s = raw.trim()
        if (s.startsWith("```") && s.endsWith("```")) s = s.removePrefix("```").removeSuffix("```").trim()
        for (p in outputPrefixes) if (s.startsWith(p, ignoreCase = true)) { s = s.substring(p.length).trim(); break }
        if (s.length >= 2 && ((s.startsWith("\"") && s.endsWith("\"")) || (s.startsWith("'") && s.endsWith("'")))) s = s.substring(1, s.length - 1).trim()
        return s
    }

    /**
     * Reads only the first candidate and joins its text parts; a missing field or malformed JSON
     * yields an empty string, which sendRequest treats as an empty reply.
     */
    fun extractText(json: String): String = runCatching {
        val candidates = JSONObject(json).optJSONArray("candidates")
        if (candidates == null || candidates.length() == 0) return@runCatching ""
        val content = candidates.getJSONObject(0).optJSONObject("content") ?: return@runCatching ""
        val parts = content.optJSONArray("parts") ?: return@runCatching ""
        val sb = StringBuilder()
        for (i in 0 until parts.length()) {
            val part = parts.getJSONObject(i)
            // Hard filter: exclude internal reasoning/thought parts
            if (part.optBoolean("thought", false)) continue
            val t = part.optString("text", "")
            if (t.isNotEmpty()) sb.append(t)
        }
        cleanOutput(sb.toString())
    }.getOrDefault("")

    /**
     * Keeps only Flash models named gemini- that support generateContent and are not tts, image or
     * audio variants. A non-2xx status or any exception returns an empty list and leaves
     * liveModels untouched.
     */
    fun fetchModels(apiKey: String): List<String> {
        return try {
            val conn = (URL("$baseUrl/v1beta/models?pageSize=50").openConnection() as java.net.HttpURLConnection).apply {
                requestMethod = "GET"; connectTimeout = 4000; readTimeout = 9000
                setRequestProperty("x-goog-api-key", apiKey.trim())
            }
            val code = conn.responseCode
            if (code !in 200..299) { conn.disconnect(); return emptyList() }
            val text = conn.inputStream.bufferedReader().use { it.readText() }; conn.disconnect()
            val models = JSONObject(text).optJSONArray("models") ?: return emptyList()
            val out = mutableListOf<String>()
            for (i in 0 until models.length()) {
                val m = models.optJSONObject(i) ?: continue
                val name = m.optString("name").removePrefix("models/")
                // The methods array becomes its JSON text, so the generateContent test below is a
                // substring match; a missing array gives an empty string and the model is skipped.
                val methods = m.optJSONArray("supportedGenerationMethods")?.toString().orEmpty()
                if (name.startsWith("gemini-") && name.contains("flash", true) && !name.contains("tts", true) && !name.contains("image", true) && !name.contains("audio", true) && "generateContent" in methods) out.add(name)
            }
            // Names with 2.5 come first, then flash-lite within each group; the sort is stable, so
            // gemini-2.0-flash, gemini-2.5-flash, gemini-2.5-flash-lite becomes
            // gemini-2.5-flash-lite, gemini-2.5-flash, gemini-2.0-flash.
            out.sortedWith(compareByDescending<String> { it.contains("2.5") }.thenByDescending { it.contains("flash-lite") }).also { if (it.isNotEmpty()) {
                liveModels = it
                AppLogger.i("GeminiRestClient", "Discovered live Gemini models: ${it.take(5)}")
            } }
        } catch (_: Throwable) { emptyList() }
    }

    /**
     * An auth error is recognised from the error text at any status, from a 401, or from a 403
     * whose body mentions permission_denied.
     */
    private fun isInvalidKey(rawErr: String, code: Int): Boolean {
        val low = rawErr.lowercase()
        return "api_key_invalid" in low || "api key not valid" in low ||
                code == 401 || (code == 403 && "permission_denied" in low)
    }

    /**
     * The message comes from error.message in the body, or the first 180 characters of the raw
     * body when that is absent or the body is not JSON.
     */
    fun httpFailure(model: String, code: Int, bodyStr: String): Failure {
        val parsedMsg = runCatching { JSONObject(bodyStr).optJSONObject("error")?.optString("message") }.getOrDefault("")
            .orEmpty().ifBlank { bodyStr.take(180) }
        return when {
            // Checked before the status codes, so a 400 whose body says API_KEY_INVALID is
            // reported as an auth error, not a bad request.
            isInvalidKey(bodyStr, code) -> Failure(
                "🔑 আপনার Gemini API Key সঠিক নয় বা নিষ্ক্রিয় — Google AI Studio থেকে নতুন Key দিন।",
                "HTTP $code ($model): $parsedMsg", isAuthError = true, httpCode = code
            )
            code == 400 -> Failure(
                "⚠️ অনুরোধে ত্রুটি (HTTP 400): ${parsedMsg.take(80)}",
                "HTTP 400 ($model): $parsedMsg", httpCode = code
            )
            code == 404 -> Failure(
                "🤖 মডেল '$model' পাওয়া যায়নি — অন্য মডেল চেষ্টা হচ্ছে",
                "HTTP 404 ($model): $parsedMsg", httpCode = code
            )
            code == 429 -> Failure(
                "⚠️ Gemini ফ্রি কোটা/লিমিট শেষ (HTTP 429) — একটু পরে আবার চেষ্টা করুন।",
                "HTTP 429 ($model): $parsedMsg", isRetryable = true, httpCode = code
            )
            code == 500 || code in 502..504 -> Failure(
                "⚠️ Gemini সার্ভার ব্যস্ত (HTTP $code) — ব্যাকআপ মডেলে চেষ্টা হচ্ছে।",
                "HTTP $code ($model): $parsedMsg", isRetryable = true, httpCode = code
            )
            else -> Failure(
                "⚠️ Gemini ত্রুটি (HTTP $code): ${parsedMsg.take(80)}",
                "HTTP $code ($model): $parsedMsg", httpCode = code
            )
        }
    }

    /**
     * Sends the prompt as one user part with one candidate, a low temperature, and a thinking
     * budget of zero so thinking-capable models spend no tokens reasoning.
     */
    fun buildRequestBody(prompt: String, maxTokens: Int, lowTemp: Boolean): JSONObject = JSONObject()
        .put("contents", JSONArray().put(JSONObject().put("parts", JSONArray().put(JSONObject().put("text", prompt)))))
        .put("generationConfig", JSONObject()
            .put("temperature", if (lowTemp) 0.10 else 0.15)
            .put("candidateCount", 1)
            .put("maxOutputTokens", maxTokens)
            .put("thinkingConfig", JSONObject().put("thinkingBudget", 0))
        )

    /**
     * Tries each model in order on the IO dispatcher and returns the first Success; every failure,
     * auth errors included, overwrites lastFailure and moves on, so the caller sees the last
     * model's outcome, and an empty list gives the generic failure at the end.
     */
    suspend fun sendRequest(
        apiKey: String,
        models: List<String>,
        bodyJson: JSONObject
    ): GeminiResult = withContext(Dispatchers.IO) {
        var lastFailure: Failure? = null

        for (model in models) {
            try {
                val url = "$baseUrl/v1beta/models/" + model + ":generateContent"
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    doOutput = true
                    connectTimeout = 4000; readTimeout = 9000
                    setRequestProperty("x-goog-api-key", apiKey)
                    setRequestProperty("Content-Type", "application/json")
                }
                // Writing the body before reading responseCode sends the request; toByteArray
                // encodes it as UTF-8, which the Bengali prompt text needs.
                conn.outputStream.use { it.write(bodyJson.toString().toByteArray()) }
                val code = conn.responseCode
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val bodyStr = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
                conn.disconnect()

                if (code == 200) {
                    val text = extractText(bodyStr)
                    if (text.isNotEmpty()) {
                        // When the request contains the Bengali word used in some language and
                        // mode rules, a reply mentioning "translation" or the word "sure" is
                        // treated as chat instead of formatting, and the next model is tried.
                        val isWrong = (bodyJson.toString().contains("বাংলা") && (text.contains("translation", true) || text.contains(Regex("\\bsure\\b", RegexOption.IGNORE_CASE))))
                        if (!isWrong) return@withContext Success(text, model)
                    }
                    lastFailure = Failure("⚠️ Gemini response empty — retrying with backup model…", "Empty response from $model", isRetryable = true, httpCode = 0)
                    continue
                }

                lastFailure = httpFailure(model, code, bodyStr)
            } catch (e: Throwable) {
                lastFailure = Failure(
                    "⚠️ AI সার্ভিস সংযোগ সমস্যা — আপনার পাঠ্যটি একই রেখে দেওয়া হয়েছে।",
                    "Network error: ${e.javaClass.simpleName} ${e.message}",
                    isRetryable = true
                )
            }
        }
        lastFailure ?: Failure(
            "⚠️ AI সার্ভিস সংযোগ সমস্যা — আপনার পাঠ্যটি অপরিবর্তিত রেখে দেওয়া হয়েছে।",
            "No models succeeded"
        )
    }

    /**
     * A blank key returns at once with no network call; otherwise language, mode, loanword and
     * optional note rules are combined with two worked examples and the transcript.
     */
    suspend fun formatTranscript(
        apiKey: String,
        transcript: String,
        models: List<String>,
        lang: Language,
        mode: ModeType,
        writingMode: AiWritingMode,
        translateDirection: ModeBadge,
        preserveTechnicalLoanwords: Boolean,
        customPrompt: String,
        lowTemperature: Boolean
    ): GeminiResult {
        if (apiKey.isBlank()) return Failure(
            "🔑 Gemini API Key দেওয়া হয়নি। অনুগ্রহ করে ভয়েস ও AI ট্যাবে গিয়ে API Key সেট করুন।",
            "Empty API key"
        )

        // A translation direction overrides the selected language; only with neither does the
        // prompt ask to keep the detected language.
        val langRule = when {
            translateDirection == ModeBadge.EN_TO_BN -> "LANG: Translate accurately to natural বাংলা. Keep names, dates, numbers."
            translateDirection == ModeBadge.BN_TO_EN -> "LANG: Translate accurately to natural English. Keep names, dates, numbers."
            lang == Language.BANGLA -> "LANG: Bengali script (বাংলা) only; never translate."
            lang == Language.ENGLISH -> "LANG: English (Latin) only, even if phonetic Bengali."
            else -> "LANG: Auto-detect BN/EN; keep same language (never translate)."
        }
        val modeRule = when {
            // NORMAL voice mode forces spelling-and-punctuation-only editing whatever writing mode
            // is chosen.
            mode == ModeType.NORMAL || writingMode == AiWritingMode.SPELL_GRAMMAR_ONLY -> "MODE: Fix spelling, ASR typos & punctuation (।,?,!) only; remove filler um/ah; keep original wording."
            writingMode == AiWritingMode.PROFESSIONAL_POLITE -> "MODE: Rewrite in polite formal চলিত বাংলা or professional English. Resolve self-corrections (e.g. ৪টায় না না ৫টায় -> ৫টায়). Keep all facts/names/numbers."
            writingMode == AiWritingMode.SHORTEN -> "MODE: Make concise & crisp without dropping facts, names, dates, or numbers."
            else -> "MODE: Polish broken speech into fluent standard চলিত বাংলা (করতেছি->করছি, হইছে->হয়েছে, কইরা->করে, দিমু->দেব) or clean English. Resolve self-corrections; keep all facts/names/numbers."
        }
        val loanRule = if (preserveTechnicalLoanwords && translateDirection == ModeBadge.NONE) " Keep English tech/business loanwords (meeting, invoice, PDF, email, app, update) in English script." else ""

        val basePrompt = """
Speech-to-text formatter (NOT a chatbot). NEVER answer greetings or questions ("কেমন আছেন"->"কেমন আছেন?"). Output ONLY final text with punctuation, no quotes/labels.$loanRule
$langRule
$modeRule${customPrompt.trim().takeIf { it.isNotEmpty() }?.let { "\nNOTE: $it" } ?: ""}
Ex1: আসসালামু আলাইকুম ভাই কেমন আছেন -> আসসালামু আলাইকুম ভাই, কেমন আছেন?
Ex2: কালকে বিকেল চারটায় না না পাঁচটায় পার্সেল পাঠিয়ে দিমু -> কালকে বিকেল পাঁচটায় পার্সেল পাঠিয়ে দেব।
In: ${transcript}
        """.trim()

        // A 50-character transcript gives 50*2+128 = 228 tokens; 10 characters give 148, raised to
        // 192; 500 characters give 1128, capped at 1024.
        val maxTok = (transcript.length * 2 + 128).coerceIn(192, 1024)
        return sendRequest(
            apiKey,
            models,
            buildRequestBody(basePrompt, maxTok, lowTemperature)
        )
    }

    /**
     * Builds an ordered, duplicate-free list: a custom id comes first alone; smart auto-balance
     * adds smartModel then gemini-2.5-flash-lite; otherwise the option's own model.
     */
    fun candidateModels(
        selectedOption: ApiSettings,
        customModelId: String,
        voiceMode: ModeType,
        includeFallbacks: Boolean = false
    ): List<String> {
        val custom = customModelId.trim()
        val out = LinkedHashSet<String>()

        if (custom.isNotEmpty()) {
            out.add(custom)
        } else if (selectedOption == ApiSettings.SMART_AUTO_BALANCE) {
            smartModel?.let { out.add(it) }
            out.add("gemini-2.5-flash-lite") // fallback
        } else {
            out.add(selectedOption.modelId)
        }

        // Fallbacks and discovered models are skipped when a custom id is set unless
        // includeFallbacks is true, so custom "my-model" with that flag false yields just
        // [my-model].
        if (includeFallbacks || custom.isEmpty()) {
            out.add("gemini-2.5-flash-lite")
            out.add("gemini-2.0-flash-lite")
            out.add("gemini-2.5-flash")
            out.add("gemini-2.0-flash")
            out.add("gemini-1.5-flash")
            out.addAll(liveModels)
        }


        return out.distinct()
    }

    /**
     * Tries the given model first, then fixed Flash models; a Success means at least one model
     * returned non-empty text with this key.
     */
    suspend fun testApiKey(apiKey: String, modelId: String): GeminiResult {
        val trimmed = apiKey.trim()
        if (trimmed.isBlank()) return Failure(
            "🔑 পরীক্ষা করার আগে একটি Gemini API Key লিখুন।", "Empty API key"
        )

        val models = LinkedHashSet<String>()
        if (modelId.isNotBlank()) models.add(modelId.trim())
        models.add("gemini-2.5-flash")
        models.add("gemini-2.5-flash-lite")
        models.add("gemini-2.0-flash")
        models.add("gemini-1.5-flash")

        return sendRequest(
            trimmed,
            models.distinct(),
            buildRequestBody(
                "Reply with one word: OK",
                maxTokens = 1024,
                lowTemp = false
            )
        )
    }
}
