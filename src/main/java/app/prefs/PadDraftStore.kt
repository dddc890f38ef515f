/*
 * Persists one scratch-pad draft as a small JSON object in the app's private files directory,
 * holding the text and the save time in milliseconds. loadDraft returns an empty PadDraft when the
 * file is missing or unparsable. saveDraft logs failures rather than throwing.
 */
package app.prefs

import com.dradeno.pro.overlay.VoiceOverlayService
import java.io.File
import org.json.JSONObject

internal object PadDraftStore {

    fun loadDraft(service: VoiceOverlayService): PadDraft {
        val file = File(service.applicationContext.filesDir, "pad_draft.json")
        if (!file.exists()) return PadDraft()
        return runCatching {
            val json = JSONObject(file.readText(Charsets.UTF_8))
            // Missing keys fall back to empty text and time 0.
            PadDraft(json.optString("text", ""), json.optLong("updatedAtMs", 0L))
        }.getOrDefault(PadDraft())
    }

    /**
     * Synchronized on the object, so two saves never write the file at the same time.
     */
    @Synchronized
    fun saveDraft(
        service: VoiceOverlayService,
        text: String,
    ) {
        val file = File(service.applicationContext.filesDir, "pad_draft.json")
        runCatching {
            // Only the first 50000 characters are stored.
            val capped = if (text.length > 50000) text.take(50000) else text
            val json = JSONObject()
            json.put("text", capped)
            json.put("updatedAtMs", System.currentTimeMillis())
            file.writeText(json.toString(), Charsets.UTF_8)
        }.onFailure {
            AppLogger.logger.warn("PadDraftStore", "Failed to persist draft", it)
        }
    }
}
