/*
 * Holds the processed text and flags for the edit or recording action a command asked for.
 */
package app.voice

data class CommandProcessResult(
    val text: String,
    val shouldStopRecording: Boolean = false,
    val deletedWordForUndo: String? = null,
    val deleteLastSentence: Boolean = false,
    val clearAllRequested: Boolean = false,
    val undoRequested: Boolean = false,
    val sendActionRequested: Boolean = false
)
