/*
 * Sends a background HEAD request to a Gemini host on the IO dispatcher of the given scope and
 * discards the outcome. The companion is the shared warm-up that speech start runs at most every
 * 20 s (the caller keeps lastProbeTime).
 */
package app.bengali

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

class ConnectivityProbe(private val scope: CoroutineScope) {
    companion object {
        @Volatile var lastProbeTime = 0L
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        fun warmUp() = ConnectivityProbe(scope).run()
    }

    // Fire-and-forget HEAD request; every failure is ignored
    fun run() {
        // The probe runs as a child of scope, so cancelling scope also ends it.
        scope.launch(Dispatchers.IO) {
            runCatching {
                val conn = (URL("${GeminiClient.baseUrl}/generate_204")
                    .openConnection() as HttpURLConnection).apply {
                    requestMethod = "HEAD"
                    connectTimeout = 3000
                    readTimeout = 3000
                }
                // Reading responseCode sends the request. Its value and any exception are dropped,
                // and disconnect still runs.
                runCatching { conn.responseCode }
                conn.disconnect()
            }
        }
    }
}
