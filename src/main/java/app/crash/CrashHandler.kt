/*
 * The process-wide uncaught-exception handler that BanglaVoiceApp installs at start. It writes the
 * crash with its stack trace to the app log (AppLogger's file, which survives the process) and then
 * hands the exception on to the handler that was installed before, so the platform still ends the
 * process as usual. kind is the variant number the start code passes (1); it goes into the log line.
 */
package app.crash

import app.prefs.AppLogger

class CrashHandler(
    private val previousHandler: Thread.UncaughtExceptionHandler?,
    private val kind: Int,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Logging must never stop the hand-over to the previous handler.
        runCatching { AppLogger.error("Crash", "Uncaught exception (kind $kind) in thread ${thread.name}", throwable) }
        previousHandler?.uncaughtException(thread, throwable)
    }
}
