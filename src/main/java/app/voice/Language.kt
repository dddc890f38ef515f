/*
 * Speech language. code is what settings store and tag (the same value) what backups store; for
 * BANGLA and ENGLISH it is the recognizer's language tag, AUTO means Bengali with English words
 * mixed in. VoiceLanguage and UserLanguage are this enum's other names.
 */
package app.voice

enum class Language(val code: String, val label: String) {
    AUTO("auto", "অটো (বাংলা + English)"),
    BANGLA("bn-BD", "বাংলা"),
    ENGLISH("en-US", "English");

    val tag: String get() = code

    companion object {
        /** A stored code or enum name; null or anything else gives AUTO, the setting's default. */
        fun parse(value: String?): Language = entries.firstOrNull { it.code == value || it.name == value } ?: AUTO
    }
}

typealias VoiceLanguage = Language

typealias UserLanguage = Language
