/*
 * Defines GeminiResult, the outcome of a pad export; an Error case carries its failure text in
 * messageBn. The pad names them DraftResult and ErrorResult(message).
 */
package app.prefs

sealed interface GeminiResult

data class Error(val messageBn: String) : GeminiResult {
    val message: String get() = messageBn
}

typealias DraftResult = GeminiResult

typealias ErrorResult = Error
