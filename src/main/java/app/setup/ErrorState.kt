/*
 * Represents a failed GeminiResponses outcome that carries a message for display.
 */
package app.setup

data class Error(val messageBn: String) : GeminiResponses {
    val message: String get() = messageBn
}
