/* The speech language under the name the settings screen uses. */
package voice

typealias VoiceLanguage = app.voice.Language
