/*
 * Holds the processed text and flags for the edit or recording action a command asked for.
 * CommandResult is its name in VoiceCommandParser, which builds it with these parameter names;
 * the session reads the stop flag as shouldStopRecording.
 */
package app.voice

data class CommandProcessResult(
    val text: String,
    val stopRecording: Boolean = false,
    val deleteWord: String? = null,
    val deleteSentence: Boolean = false,
    val clearAll: Boolean = false,
    val undo: Boolean = false,
    val send: Boolean = false
) {
    val shouldStopRecording: Boolean get() = stopRecording
}

typealias CommandResult = CommandProcessResult
