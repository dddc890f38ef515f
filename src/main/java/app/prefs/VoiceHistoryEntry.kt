/*
 * One history record: raw and polished text, plus optional source, timestamp and app.
 */
package app.prefs

data class VoiceHistoryEntry(
    val id: String,
    val sourceLabel: String?,
    val rawText: String,
    val polishedText: String,
    val timestamp: String?,
    val injectedApp: String?,
)
