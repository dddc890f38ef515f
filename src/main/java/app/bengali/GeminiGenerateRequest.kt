/*
 * Sends a generateContent request to a list of Gemini models in turn and returns the first
 * successful answer or the last failure. run takes model names from a queue built from modelNames
 * and gives each one up to two calls to attempt. After a qualifying HTTP failure it appends, once,
 * the models returned by GeminiClient.fetchModels. attempt makes one blocking POST inside a
 * cancellable coroutine and turns every outcome, including exceptions, into a GeminiResult.
 */
package app.bengali

import app.prefs.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * modelNames are tried in order. baseBody is the request JSON; it is never
 * changed because each model works on its own copy.
 */
class GeminiGenerateRequest(
    private val modelNames: List<String>,
    private val baseBody: JSONObject,
    private val apiKey: String,
) {
    suspend fun run(): GeminiResult {
        var fallbackDone = false
        // Returned unchanged only when the queue yields no new model to try, as with an empty
        // modelNames list.
        var lastFailure = GeminiResult.Failure(
            userMessageBn = "⚠️ Gemini AI প্রসেসিং ব্যর্থ হয়েছে।",
            technicalError = "No models tried"
        )
        // Names already taken from the queue. Duplicates in modelNames or in the fetched list are
        // skipped, so each model is tried at most once per run.
        val seen = HashSet<String>()
        val models = ArrayDeque<String>().also { it.addAll(modelNames) }

        while (models.isNotEmpty()) {
            val model = models.removeFirst()
            if (!seen.add(model)) continue

            // A deep copy made by a string round trip, so removing thinkingConfig for one model
            // leaves baseBody and later models untouched.
            val body = JSONObject(baseBody.toString())
            var attempt = 0
            var result: GeminiResult.Failure

            // At most two requests per model; retryable failures wait 200 ms per attempt made
            while (true) {
                attempt++
                val outcome = attempt(model, body)
                if (outcome is GeminiResult.Success) {
                    GeminiClient.smartModel = model
                    return outcome
                }
                result = outcome as GeminiResult.Failure
                // An auth error ends the whole run at once, skipping the remaining retries and
                // every fallback model.
                if (result.isAuthError) return result
                val generationConfig = body.optJSONObject("generationConfig")
                // A 400 while thinkingConfig is present is retried with no delay after the key is
                // removed; the removal holds for this model's remaining attempt.
                if (result.httpCode == 400 && generationConfig?.has("thinkingConfig") == true) {
                    AppLogger.warn(
                        "GeminiRestClient",
                        "HTTP 400 on $model with thinkingConfig; stripping and retrying",
                        null
                    )
                    generationConfig.remove("thinkingConfig")
                } else if (result.isRetryable) {
                    // Linear backoff: a retryable failure waits 200 ms after the first attempt and
                    // 400 ms after the second, and the cap is checked after the wait.
                    delay(200L * attempt)
                } else break
                if (attempt >= 2) break
            }

            // Each model's final failure overwrites the previous one, so only the last model's
            // failure reaches the caller.
            lastFailure = result

            // Once, on a model-level failure, queue the other available models
            if (!fallbackDone && lastFailure.httpCode.let { it == 404 || it == 400 || it == 429 }) {
                for (m in GeminiClient.fetchModels(apiKey)) {
                    if (!seen.contains(m)) models.addLast(m)
                }
                fallbackDone = true
            }
        }

        return lastFailure
    }

    /**
     * Every path resumes the continuation at most once, and the cont.isActive checks stop a resume
     * after cancellation.
     */
    private suspend fun attempt(model: String, body: JSONObject): GeminiResult =
        suspendCancellableCoroutine { cont ->
            var conn: HttpURLConnection? = null
            // Cancelling the coroutine disconnects the connection, which can interrupt a blocked
            // read or write.
            cont.invokeOnCancellation { conn?.disconnect() }
            try {
                conn = (URL("${GeminiClient.baseUrl}/v1beta/models/$model:generateContent")
                    .openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 4000
                    // Up to 4 s to connect and 9 s per read. Going over either limit throws
                    // SocketTimeoutException, which is handled below as retryable.
                    readTimeout = 9000
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    setRequestProperty("x-goog-api-key", apiKey.trim())
                }

                conn.outputStream.use { out ->
                    out.write(body.toString().toByteArray(Charsets.UTF_8))
                    out.flush()
                }

                val code = conn.responseCode
                // Bodies of non-2xx responses come from errorStream, which may be null; in that
                // case text is empty.
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""

                if (code in 200..299) {
                    val answer = GeminiClient.extractText(text)
                    // A 2xx response with no extracted text becomes a non-retryable failure that
                    // carries the status code.
                    if (answer.isBlank()) {
                        if (cont.isActive) cont.resume(
                            GeminiResult.Failure(
                                userMessageBn = "⚠️ AI থেকে কোনো লেখা পাওয়া যায়নি — মূল লেখা রাখা হয়েছে।",
                                technicalError = "Empty candidates text for $model",
                                isRetryable = false,
                                httpCode = code
                            )
                        )
                    } else if (cont.isActive) {
                        cont.resume(GeminiResult.Success(answer, model))
                    }
                } else {
                    // GeminiClient.httpFailure builds the failure, including the flags that run
                    // checks, from the status code and the error body.
                    val f = GeminiClient.httpFailure(model, code, text)
                    AppLogger.warnGemini("HTTP $code on $model: ${f.technicalError}")
                    if (cont.isActive) cont.resume(f)
                }
            } catch (e: SocketTimeoutException) {
                AppLogger.warn("GeminiRestClient", "Timeout on $model", e)
                if (cont.isActive) cont.resume(
                    GeminiResult.Failure(
                        userMessageBn = "⌛ AI সাড়া দিতে দেরি করছে — মূল লেখা রাখা হয়েছে।",
                        technicalError = "Timeout on $model: ${e.message}",
                        isRetryable = true
                    )
                )
            } catch (e: UnknownHostException) {
                if (cont.isActive) cont.resume(
                    GeminiResult.Failure(
                        userMessageBn = "🌐 ইন্টারনেট সংযোগ নেই — লোকাল স্মার্ট মোডে লেখা হয়েছে।",
                        technicalError = "Offline / UnknownHost: ${e.message}",
                        isRetryable = false
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that the generic handler below does not turn cancellation into a
                // Failure.
                throw e
            } catch (e: Exception) {
                AppLogger.warn("GeminiRestClient", "Request error on $model", e)
                if (cont.isActive) {
                    val cls = e.javaClass.simpleName
                    cont.resume(
                        GeminiResult.Failure(
                            userMessageBn = "⚠️ সংযোগ ত্রুটি: $cls",
                            technicalError = "$cls: ${e.message}",
                            isRetryable = false
                        )
                    )
                }
            } finally {
                // Runs on every path, and any error from disconnect is swallowed.
                runCatching { conn?.disconnect() }
            }
        }
}
