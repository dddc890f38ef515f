/*
 * The names refineTextCoroutine gives the two settings it hands to GeminiClient: the voice writing
 * mode (VoiceContext) and the speech language (TranscriptMetadata).
 */
package app.voice

typealias VoiceContext = ModeType

typealias TranscriptMetadata = Language
