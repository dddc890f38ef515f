/*
 * Copies each audio-level emission onto the bubble view, skipping it when no bubble is shown,
 * until the coroutine is cancelled.
 */
package app.bubble

import app.prefs.AppSettings
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runAudioLevelCollector() {
    AppSettings.audioLevelFlow.collectLatest { level ->
        bubbleContainer?.bubbleView?.audioLevel = level
    }
}
