/*
 * Sends a background HEAD request to a Gemini host on the IO dispatcher of the given scope and
 * discards the outcome.
 */
package app.bengali

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class ConnectivityProbe(private val scope: CoroutineScope) {
    // Fire-and-forget HEAD request; every failure is ignored
    fun run() {
        // The probe runs as a child of scope, so cancelling scope also ends it.
        scope.launch(Dispatchers.IO) {
            runCatching {
                val conn = (URL("https://generativelanguage.googleapis.com/generate_204")
                    .openConnection() as HttpsURLConnection).apply {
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
