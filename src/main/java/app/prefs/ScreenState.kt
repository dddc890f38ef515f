/*
 * App theme mode, stored by name under "app_theme_mode"; title is the chip text. PrefsState is
 * this enum's other name.
 */
package app.prefs

enum class ScreenState(val title: String) {
    SYSTEM("সিস্টেম (System)"),
    LIGHT("লাইট (Light)"),
    DARK("ডার্ক (Dark)"),
}

typealias PrefsState = ScreenState
