/*
 * Delivers a session's final text to its target and ends the session: the listeners the session
 * routes to (the setup screen when toApp, else the keyboard and/or the pad), or, when neither the
 * keyboard nor the pad takes it, the accessibility service, which types it over the last preview
 * and presses send when auto-send is on or a send command was spoken. Text that was delivered (a
 * listener took it, or the service typed it) counts its words towards the day's total (the home
 * page's week chart) and goes into the voice history. A result of another session is dropped.
 */
package app.voice

import accessibility.AccessibilityServiceHolder
import app.prefs.AppSettings
import app.prefs.VoiceHistoryEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ResultPresenter {
    fun deliverResult(result: DictationResult, target: VoiceTargetSnapshot, toApp: Boolean) {
        val controller = VoiceSessionController
        if (result.sessionId != controller.sessionId) return
        var delivered = false
        if (!toApp && !target.useImeConnection && !target.useFloatingPad) {
            val service = AccessibilityServiceHolder.current()
            if (service != null && service.injectTextSafely(result.finalText, controller.injectedLength, target.packageName)) {
                delivered = true
                if (AppSettings.autoSendEnabledFlow.value || controller.sendRequested) service.tryAutoSend()
            }
        } else {
            controller.targets(target, toApp).forEach { it.onVoiceFinalDelivered(result, target); delivered = true }
        }
        if (delivered) {
            AppSettings.recordDailyWords(result.finalText.split(Regex("\\s+")).count { it.isNotBlank() })
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())
            AppSettings.addVoiceHistory(VoiceHistoryEntry(result.sessionId, "Voice", result.rawText, result.finalText, time, target.packageName))
        }
        controller.endSession(result.statusMessageBn)
    }

    fun abortSession(message: String) = VoiceSessionController.abortSession(message)
}
