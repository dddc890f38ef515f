package app.voice;

/**
 * Callbacks for a voice session: when it is starting, for live text previews with the session id
 * and the text heard so far, for the final delivered result and for spoken edits. Each callback but
 * the edit receives the target snapshot.
 */
public interface VoiceListener {

    void onVoiceFinalDelivered(DictationResult result, VoiceTargetSnapshot target);

    void onVoiceLivePreview(String sessionId, String text, VoiceTargetSnapshot target);

    void onVoiceSessionStarting(VoiceTargetSnapshot target);

    /**
     * A spoken edit of the target's text (clear all, undo, delete last sentence, or delete last
     * word when none of those is set; VoiceSessionController.editedText), before any text of the
     * same utterance is delivered. None by default.
     */
    default void onVoiceEdit(CommandProcessResult command) {}

}
