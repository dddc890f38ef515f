/*
 * The Gemini requests against the local stand-in server (stubs/geminiapi): refine, rewrite, audio,
 * model list and order, key test, fallbacks and error outcomes, and the retrying sender.
 */
package app.bengali

import android.util.Base64
import app.prefs.AppSettings
import app.voice.ModeType
import app.voice.RewriteTextAction
import geminiapi.GeminiStandInServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Robolectric supplies the Android classes these tests call, such as android.util.Base64, on the
 * plain JVM.
 */
@RunWith(RobolectricTestRunner::class)
class GeminiClientTest {
    /**
     * The key the server is started with: requests carrying any other key are refused, which
     * keyTestPassesOnlyWithTheKey sees as a 400 auth failure.
     */
    private val key = "AIzaStandInKey0123456789"
    /**
     * A new server for each test, so models failed with failModel in one test do not carry over
     * into the next.
     */
    private lateinit var server: GeminiStandInServer
    /**
     * A getter, so each use recomputes the list from GeminiClient's current state. With the
     * default model, no custom name and REFINE, the list starts with gemini-2.5-flash and then
     * gemini-2.5-flash-lite, as the modelUsed values below show.
     */
    private val models get() = GeminiClient.candidateModels(ApiSettings.GEMINI_2_5_FLASH, "", ModeType.REFINE)

    @Before fun start() {
        server = GeminiStandInServer.start(key)
        // GeminiClient.baseUrl is global, so setting it before each test sends every request in
        // the test to this server, including those made inside RewriteTextAction.
        GeminiClient.baseUrl = server.url()
    }

    @After fun stop() = server.stop()

    /**
     * Fixes every formatTranscript argument except the text and the model list, so the refine
     * checks vary only those two.
     */
    private suspend fun refine(text: String, models: List<String>) = GeminiClient.formatTranscript(
        key, text, models, Language.BANGLA, ModeType.REFINE, AiWritingMode.NATURAL_BANGLA, ModeBadge.NONE, true, "", false
    )

    @Test fun refineReturnsTheCleanedReplyAndRejectsChat() = runBlocking {
        // A plain reply comes back as its text together with the model that answered.
        assertEquals(Success("কাল মিটিং আছে", "gemini-2.5-flash"), refine("কাল মিটিং আছে", models))
        // Code fences, the Output: prefix and the quotes are all stripped, leaving only Hi.
        assertEquals("Hi", (refine("```Output: \"Hi\"```", models) as Success).text)
        // A Bengali request answered with "sure" counts as chat: the model is passed over.
        assertEquals("Empty response from gemini-2.5-flash", (refine("Sure, done", listOf("gemini-2.5-flash")) as Failure).technicalError)
        // A word that only contains "sure" is no sign of chat.
        assertEquals("Please ensure it is measured", (refine("Please ensure it is measured", models) as Success).text)
    }

    @Test fun rewriteGivesEachActionsResultAndStatus() = runBlocking {
        for (action in RewriteAction.entries) {
            var got: GeminiResult? = null
            // got is reset on each pass, so an action whose callback never runs fails as null
            // instead of reusing the previous result.
            RewriteTextAction(key, "কাল দেখা হবে", action, models) { got = it }.perform()
            assertEquals(Success("কাল দেখা হবে", "gemini-2.5-flash"), got)
        }
        // The flow holds a single value, so only the status set by the last action is checked
        // here.
        assertEquals("✨ সম্পন্ন (gemini-2.5-flash)", AppSettings.statusMessageFlow.value)
    }

    @Test fun audioGoesInline() = runBlocking {
        // 300 zero bytes, Base64-encoded with NO_WRAP so no line breaks enter the JSON string.
        val audio = JSONObject().put("mimeType", "audio/mp4").put("data", Base64.encodeToString(ByteArray(300), Base64.NO_WRAP))
        val parts = JSONArray().put(JSONObject().put("text", "Transcribe")).put(JSONObject().put("inlineData", audio))
        val body = JSONObject().put("contents", JSONArray().put(JSONObject().put("parts", parts)))
        // The reply names the MIME type and the decoded byte count, so 300 shows the inline data
        // arrived whole.
        assertEquals("Audio audio/mp4, 300 bytes", (GeminiClient.sendRequest(key, models, body) as Success).text)
    }

    @Test fun keyTestPassesOnlyWithTheKey() = runBlocking {
        // The spaces around the key are trimmed before the request is sent, so the padded key
        // still passes.
        assertEquals(Success("OK", "gemini-2.5-flash"), GeminiClient.testApiKey(" $key ", ""))
        val bad = GeminiClient.testApiKey("AIzaWrongKey", "") as Failure
        assertTrue(bad.isAuthError)
        // The wrong key is reported as HTTP 400, yet the failure is still marked as an auth error.
        assertEquals(400, bad.httpCode)
    }

    @Test fun modelListAndOrder() {
        // A refused key gives an empty list, not an exception.
        assertEquals(emptyList<String>(), GeminiClient.fetchModels("AIzaWrongKey"))
        val live = listOf("gemini-2.5-flash-lite", "gemini-2.5-flash", "gemini-2.0-flash-lite", "gemini-2.0-flash", "gemini-flash-latest")
        // The fetched names keep the order in which the server lists them.
        assertEquals(live, GeminiClient.fetchModels(key))
        // A custom model name is trimmed and, without the fourth argument, becomes the only
        // candidate.
        assertEquals(listOf("my-model"), GeminiClient.candidateModels(ApiSettings.GEMINI_2_5_FLASH, " my-model ", ModeType.REFINE))
        val fallbacks = listOf("gemini-2.5-flash-lite", "gemini-2.0-flash-lite", "gemini-2.5-flash", "gemini-2.0-flash", "gemini-1.5-flash", "gemini-flash-latest")
        assertEquals(listOf("my-model") + fallbacks, GeminiClient.candidateModels(ApiSettings.GEMINI_2_5_FLASH, "my-model", ModeType.REFINE, true))
        // smartModel is shared state: under SMART_AUTO_BALANCE it goes first and is removed from
        // the fallbacks, so it is not tried twice.
        GeminiClient.smartModel = "gemini-2.0-flash"
        assertEquals(listOf("gemini-2.0-flash") + fallbacks.minus("gemini-2.0-flash"), GeminiClient.candidateModels(ApiSettings.SMART_AUTO_BALANCE, "", ModeType.NORMAL))
    }

    @Test fun aFailingModelHandsOnAndEachStatusIsClassified() = runBlocking {
        // Only gemini-2.5-flash fails, so refine moves on to the next candidate,
        // gemini-2.5-flash-lite.
        server.failModel("gemini-2.5-flash", 503)
        assertEquals("gemini-2.5-flash-lite", (refine("ঠিক আছে", models) as Success).modelUsed)
        val body = GeminiClient.buildRequestBody("In: x", 64, false)
        // Expected outcome for each status: 429 and 5xx can be retried, while 400, 404 and 418
        // cannot. None of them is an auth error, because the key is right.
        for ((code, retryable) in listOf(400 to false, 404 to false, 429 to true, 500 to true, 503 to true, 418 to false)) {
            server.failModel("m", code)
            // With a single model in the list there is nothing to fall back to, so the classified
            // failure for m comes back as it is.
            val f = GeminiClient.sendRequest(key, listOf("m"), body) as Failure
            assertEquals(listOf(code, retryable, false), listOf(f.httpCode, f.isRetryable, f.isAuthError))
        }
        // A server that never answers times the request out instead of holding it forever.
        ServerSocket(0).use { silent ->
            GeminiClient.baseUrl = "http://localhost:${silent.localPort}"
            // The socket is bound and listening but never replies. Running the request on another
            // thread lets get() stop the test after 30 seconds if the client itself never times
            // out.
            val sent = CompletableFuture.supplyAsync { runBlocking { GeminiClient.sendRequest(key, listOf("m"), body) } }
            val f = sent.get(30, TimeUnit.SECONDS) as Failure
            assertTrue(f.isRetryable && f.technicalError.startsWith("Network error: SocketTimeoutException"))
        }
    }

    @Test fun generateRequestRetriesStripsThinkingAndAddsListedModels() = runBlocking {
        val body = GeminiClient.buildRequestBody("In: নমস্কার", 256, false)
        // The 2.0 models refuse thinkingConfig with a 400; the retry goes without it.
        assertEquals(Success("নমস্কার", "gemini-2.0-flash"), GeminiGenerateRequest(listOf("gemini-2.0-flash"), body, key).run())
        // The model that succeeded is stored as smartModel.
        assertEquals("gemini-2.0-flash", GeminiClient.smartModel)
        server.failModel("gemini-2.5-flash", 503, 1)
        // The last argument limits the failure to one answer, so the retry of the same model
        // succeeds and modelUsed stays gemini-2.5-flash.
        assertEquals(Success("নমস্কার", "gemini-2.5-flash"), GeminiGenerateRequest(listOf("gemini-2.5-flash"), body, key).run())
        // After a 404 the listed models are queued.
        assertEquals("gemini-2.5-flash-lite", (GeminiGenerateRequest(listOf("gemini-1.5-flash"), body, key).run() as Success).modelUsed)
        // A wrong key ends the run at the first model.
        val f = GeminiGenerateRequest(listOf("gemini-2.5-flash", "gemini-2.5-pro"), body, "AIzaWrongKey").run() as Failure
        // The failure names, in brackets, the model that refused the key.
        assertTrue(f.isAuthError && "(gemini-2.5-flash)" in f.technicalError)
    }
}
