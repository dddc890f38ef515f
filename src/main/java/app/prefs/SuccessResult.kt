/*
 * Success is the GeminiResult case that carries a displayPath; the pad names it SuccessResult.
 */
package app.prefs

data class Success(
    val displayPath: String,
) : GeminiResult

typealias SuccessResult = Success
