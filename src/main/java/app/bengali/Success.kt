/*
 * Holds the cleaned reply text and the id of the model that produced it.
 */
package app.bengali

data class Success(val text: String, val modelUsed: String) : GeminiResult
