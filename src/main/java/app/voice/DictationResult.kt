/*
 * Holds a session's raw and final text, an AI flag and a status.
 */
package app.voice

data class DictationResult(
    val sessionId: String,
    val rawText: String,
    val finalText: String,
    val usedAi: Boolean,
    val statusMessageBn: String
)
