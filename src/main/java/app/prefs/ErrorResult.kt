/*
 * Defines GeminiResult; an Error case carries its failure text in messageBn.
 */
package app.prefs

sealed interface GeminiResult

data class Error(val messageBn: String) : GeminiResult
