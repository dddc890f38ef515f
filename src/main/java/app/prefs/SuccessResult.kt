/*
 * Success is the GeminiResult case that carries a displayPath.
 */
package app.prefs

data class Success(
    val displayPath: String,
) : GeminiResult
