/*
 * Dictation state shared by the bubble, keyboard and setup screen. Several `when`s over it have
 * no else branch, so it holds exactly these three states.
 */
package app.voice

enum class VoiceState { IDLE, RECORDING, PROCESSING }
