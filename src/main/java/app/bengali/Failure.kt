/*
 * Carries a failed Gemini result: a Bengali user message, technical detail and flags.
 */
package app.bengali

data class Failure(
    val userMessageBn: String,
    val technicalError: String,
    val isRetryable: Boolean = false,
    val httpCode: Int = 0,
    val isAuthError: Boolean = false
) : GeminiResult
