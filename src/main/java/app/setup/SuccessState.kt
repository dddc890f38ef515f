/*
 * Represents a successful GeminiResponses outcome that carries a message for display.
 */
package app.setup

data class Success(val messageBn: String) : GeminiResponses {
    val message: String get() = messageBn
}
