/* voice.VoiceLanguage is the app's speech language, app.voice.Language. */
package voice

typealias VoiceLanguage = app.voice.Language
