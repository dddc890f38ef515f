package app.voice;

/**
 * Callbacks for a voice session: when it is starting, for live text previews with the full text
 * and its delta, and for the final delivered result. Each callback receives the target snapshot.
 */
public interface VoiceListener {

    void onVoiceFinalDelivered(DictationResult result, VoiceTargetSnapshot target);

    void onVoiceLivePreview(String full, String delta, VoiceTargetSnapshot target);

    void onVoiceSessionStarting(VoiceTargetSnapshot target);

}
