/*
 * Delivers a session's final text to its target and ends the session: the listeners the session
 * routes to (the setup screen when toApp, else the keyboard and/or the pad), or, when neither the
 * keyboard nor the pad takes it, the accessibility service, which types it over the last preview
 * and presses send when auto-send is on or a send command was spoken. Its words count towards the
 * day's total (the home page's week chart). A result of another session is dropped.
 */
package app.voice

import accessibility.AccessibilityServiceHolder
import app.prefs.AppSettings

object ResultPresenter {
    fun deliverResult(result: DictationResult, draft: VoiceTargetSnapshot, finalRefinement: Boolean) {
        val controller = VoiceSessionController
        if (result.sessionId != controller.sessionId) return
        AppSettings.recordDailyWords(result.finalText.split(Regex("\\s+")).count { it.isNotBlank() })
        if (!finalRefinement && !draft.useImeConnection && !draft.useFloatingPad) {
            val service = AccessibilityServiceHolder.current()
            if (service != null && service.injectTextSafely(result.finalText, controller.injectedLength, draft.packageName)) {
                if (AppSettings.autoSendEnabledFlow.value || controller.sendRequested) service.tryAutoSend()
            }
        } else {
            controller.targets(draft, finalRefinement).forEach { it.onVoiceFinalDelivered(result, draft) }
        }
        controller.endSession(result.statusMessageBn)
    }

    fun abortSession(message: String) = VoiceSessionController.abortSession(message)
}
