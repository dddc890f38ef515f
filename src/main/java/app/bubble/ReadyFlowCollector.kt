/*
 * Reapplies the bubble's idle opacity whenever the opacity setting emits; the emitted value is not
 * passed on.
 */
package app.bubble

import app.prefs.AppSettings
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runIdleOpacityApplyCollector() {
    AppSettings.idleBubbleOpacityFlow.collectLatest {
        bubbleContainer?.applyIdleOpacity()
    }
}
