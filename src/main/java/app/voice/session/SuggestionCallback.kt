/*
 * A VoiceListener that takes only the text: each live preview and the final text are handed to
 * onText (the setup screen's test field composes it into its input).
 */
package app.voice.session

import app.voice.DictationResult
import app.voice.VoiceListener
import app.voice.VoiceTargetSnapshot

fun interface SuggestionCallback : VoiceListener {
    fun onText(text: String)

    override fun onVoiceLivePreview(sessionId: String, text: String, target: VoiceTargetSnapshot) = onText(text)

    override fun onVoiceFinalDelivered(result: DictationResult, target: VoiceTargetSnapshot) = onText(result.finalText)

    override fun onVoiceSessionStarting(target: VoiceTargetSnapshot) {}
}
