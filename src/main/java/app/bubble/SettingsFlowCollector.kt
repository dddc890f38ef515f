/*
 * Shows the silence countdown: silenceCountdownFlow holds the time left as a fraction of its
 * 3-second window (AppSettings.updateSilenceCountdown). The bubble draws it as its arc, and the
 * pad label shows it as minutes and seconds, but only while that label is visible.
 */
package app.bubble

import android.view.View
import app.prefs.AppSettings
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runSilenceCountdownCollector() {
    AppSettings.silenceCountdownFlow.collectLatest { progress ->
        bubbleContainer?.bubbleView?.silenceCountdown = progress
        padController
            ?.timerLabel
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.apply {
                // For example, 0.5 of the window is 1,500 ms, which gives 1 second, shown as 0:01;
                // fractions of a second are dropped.
                val secs = (progress * 3000 / 1000).toInt()
                text = "🔴 ${secs / 60}:${String.format("%02d", secs % 60)}"
            }
    }
}
