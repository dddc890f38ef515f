/*
 * Fetches update metadata with an HTTP GET and returns it as an UpdateInfo. It returns null on a
 * non-2xx status or on any thrown error. Reading a successful body records checkTimeMs in
 * preferences.
 */
package app.update

import android.content.SharedPreferences
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class UpdateFetcher(
    private val url: String,
    private val preferences: SharedPreferences,
    private val checkTimeMs: Long
) {
    suspend fun invoke(): UpdateInfo? {
        // runCatching turns any exception from connecting, reading or parsing into a failure, and
        // the final return maps that failure to null.
        val result = runCatching {
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 4500
                readTimeout = 4500
                setRequestProperty("Accept", "application/json")
            }

            try {
                val code = connection.responseCode
                if (code !in 200..299) {
                    // runCatching is inline, so this return leaves invoke directly and an
                    // unsuccessful status skips the timestamp write.
                    return null
                }

                val body = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use {
                    it.readText()
                }

                // The timestamp is written after the body is read but before parsing, so a body
                // that then fails to parse still counts as a check.
                preferences.edit().putLong("last_check_ms", checkTimeMs).apply()
                CharUtils.parse(body)
            } finally {
                connection.disconnect()
            }
        }

        return if (result.isFailure) null else result.getOrNull()
    }
}
