/* The voice writing mode under the name the settings screen uses. */
package voice

typealias VoiceWritingMode = app.voice.ModeType
