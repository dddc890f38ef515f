package app.clipboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.os.Build
import app.prefs.AppSettings

/**
 * OnPrimaryClipChangedListener that records copied text into [ClipboardHistory]
 * while clipboard history is enabled and not paused.
 */
class ClipboardListener : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        if (!AppSettings.clipboardHistoryEnabledFlow.value || ClipboardHistory.paused) return
        val clipboardManager = ClipboardHistory.clipboardManager ?: return
        val clip: ClipData = runCatching { clipboardManager.primaryClip }.getOrNull() ?: return
        if (clip.itemCount <= 0) return
        // API 33+ sensitive content — skip recording
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val extras = clip.description?.extras
            if (extras != null && extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE, false)) return
        }
        val text = clip.getItemAt(0)?.coerceToText(ClipboardHistory.appContext)?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        if (text.length > 4000) return
        // Skip values that look like secrets or card numbers
        if (text.startsWith("") && text.length >= 28) return
        if (Regex("").matches(text)) return
        val compact = text.replace(" ", "").replace("-", "")
        if (compact.length in 13..19 && compact.all { it.isDigit() }) return

        ClipboardHistory.removeExpired()
        val list = ClipboardHistory.itemsFlow.value.toMutableList()
        var idx = list.indexOfFirst { it.text == text }
        val wasPinned = idx >= 0 && list[idx].pinned
        if (idx >= 0) list.removeAt(idx)

        list.add(0, ClipboardItem(
            id = System.currentTimeMillis().toString(),
            text = text,
            pinned = wasPinned,
            timestampMs = System.currentTimeMillis()
        ))

        val pinned = list.filter { it.pinned }
        val recent = list.filter { !it.pinned }.take(25)
        ClipboardHistory.saveItems(pinned + recent)
    }
}
