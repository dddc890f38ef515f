/*
 * Stores the imported image's absolute path as the keyboard background in AppSettings, then posts
 * a status message. ImportBackgroundJob runs it on the main dispatcher.
 */
package app.setup

import app.prefs.AppSettings
import java.io.File

class SaveBackgroundJob(private val file: File) {
    suspend operator fun invoke() {
        AppSettings.setKeyboardBgImagePath(file.absolutePath)
        AppSettings.setStatusMessage(
            "\ud83d\uddbc\ufe0f \u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u099b\u09ac\u09bf \u09b8\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7!",
        )
    }
}
