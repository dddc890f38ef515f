/*
 * Voice writing mode: REFINE sends the dictated text through Gemini, NORMAL only fixes spelling
 * and punctuation. Stored by name under "voice_writing_mode".
 */
package app.voice

enum class ModeType {
    REFINE,
    NORMAL;

    companion object {
        /** A stored name; null or an unknown name gives REFINE, the setting's default. */
        fun parse(value: String?): ModeType = entries.firstOrNull { it.name == value } ?: REFINE
    }
}
