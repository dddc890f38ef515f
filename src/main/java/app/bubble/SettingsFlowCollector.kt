/*
 * Shows recording progress, given in milliseconds, as minutes and seconds on the pad label, but
 * only while that label is visible.
 */
package app.bubble

import android.view.View
import app.prefs.AppSettings
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runRecordingProgressCollector() {
    AppSettings.recordingProgressFlow.collectLatest { progress ->
        padController
            ?.labelView
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.apply {
                // For example, 75,400 ms gives 75 seconds, shown as 1:15; fractions of a second
                // are dropped.
                val secs = (progress / 1000).toInt()
                text = "🔴 ${secs / 60}:${String.format("%02d", secs % 60)}"
            }
    }
}
