/* A history card's click handler (InfoCardContent): hands its entry to the callback. */
package app.ui.license

import app.prefs.VoiceHistoryEntry

class CallbackAction(val kind: Int, val callback: (VoiceHistoryEntry) -> Unit, val entry: VoiceHistoryEntry) : () -> Unit {
    override fun invoke() = callback(entry)
}
