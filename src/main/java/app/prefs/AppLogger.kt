/*
 * Sends log messages to Android logcat and, when logFile is set, also appends them to a
 * size-bounded text file. warn, error and info each build their message and pass it to appendLine.
 * appendLine is synchronized on the instance, so appends through the shared logger do not
 * interleave. File errors are swallowed, so logging never throws to callers.
 */
package app.prefs

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AppLogger {

    companion object {
        @JvmField
        val logger = AppLogger()

        /** The shared logger under its other name. */
        val log get() = logger

        @JvmField
        @Volatile
        var logFile: File? = null

        /** Numbers the pad's text exports (0..999); the pad bumps it while holding this lock. */
        var exportCounter = 0

        // Class-level calls go to the shared logger; w and i are short names of warn and info.
        fun warn(tag: String, message: String, throwable: Throwable? = null) = logger.warn(tag, message, throwable)

        fun w(tag: String, message: String, throwable: Throwable? = null) = logger.warn(tag, message, throwable)

        fun error(tag: String, message: String, throwable: Throwable? = null) = logger.error(tag, message, throwable)

        fun info(tag: String, message: String) = logger.info(tag, message)

        fun i(tag: String, message: String) = logger.info(tag, message)

        /**
         * Logs a warning under a fixed tag with no throwable attached.
         */
        fun warnGemini(message: String) {
            logger.warn("GeminiRestClient", message, null)
        }
    }

    @Synchronized
    fun appendLine(
        level: String,
        tag: String,
        message: String,
    ) {
        val file = logFile ?: return
        try {
            // Keep the log file bounded.
            if (file.exists() && file.length() > 128 * 1024L) {
                // file.length() counts bytes but takeLast counts characters. A 130,000-byte file
                // is cut to its last 65,536 characters, which can exceed 64 KiB on disk when the
                // text holds multi-byte characters.
                file.writeText(file.readText().takeLast(64 * 1024), Charsets.UTF_8)
            }
        } catch (_: Throwable) {
            // Ignore file cleanup errors.
        }

        try {
            // Uses millisecond precision, and Locale.US keeps the digits ASCII whatever the device
            // locale is.
            val ts = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            val keyPattern = java.util.regex.Pattern.compile("AIza[0-9A-Za-z_-]{10,}")
            // Masks every substring matching the pattern before it reaches disk, keeping its
            // four-character prefix. Logcat still receives the unmasked message.
            val safeMessage = keyPattern.matcher(message).replaceAll("AIza***REDACTED***")

            val line = "$ts [$level/$tag] $safeMessage\n"
            file.appendText(line, Charsets.UTF_8)
        } catch (_: Throwable) {
            // Ignore file append errors.
        }
    }

    fun error(
        tag: String,
        message: String,
        throwable: Throwable?,
    ) {
        Log.e("BanglaVoicePro", "[$tag] $message", throwable)
        // Captures the stack trace, capped at its first 1500 characters and preceded by a newline.
        // It is empty when throwable is null.
        val stack =
            throwable?.let {
                val sw = java.io.StringWriter()
                it.printStackTrace(java.io.PrintWriter(sw))
                "\n" + sw.toString().take(1500)
            }.orEmpty()
        appendLine("ERROR", tag, "$message$stack")
    }

    fun info(
        tag: String,
        message: String,
    ) {
        Log.i("BanglaVoicePro", "[$tag] $message")
        appendLine("INFO", tag, message)
    }

    fun warn(
        tag: String,
        message: String,
        throwable: Throwable?,
    ) {
        Log.w("BanglaVoicePro", "[$tag] $message", throwable)
        // Only the exception class name and message go to the file, not the stack trace.
        val t = throwable?.let { " | ${it.javaClass.simpleName}: ${it.message}" }.orEmpty()
        appendLine("WARN", tag, "$message$t")
    }
}
