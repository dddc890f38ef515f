/*
 * The outcome of a Gemini call: Success (reply text and model) or Failure (Bengali message,
 * technical detail and flags). Callers name the two cases directly and as GeminiResult.Success
 * and GeminiResult.Failure.
 */
package app.bengali

sealed interface GeminiResult {
    typealias Success = app.bengali.Success
    typealias Failure = app.bengali.Failure
}
