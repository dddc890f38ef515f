/*
 * An immutable draft snapshot; the defaults, empty text and time 0, stand for no saved draft.
 */
package app.prefs

data class PadDraft(
    val text: String = "",
    val updatedAtMs: Long = 0L,
)
