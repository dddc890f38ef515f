/* voice.VoiceWritingMode is the app's voice writing mode, app.voice.ModeType. */
package voice

typealias VoiceWritingMode = app.voice.ModeType
