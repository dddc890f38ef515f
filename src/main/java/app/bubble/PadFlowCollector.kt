/*
 * Drives the bubble and the floating pad from the dictation state flow. Each state is pushed to
 * the bubble view. When a pad exists, its label, header and timer task are updated. Foreground
 * mode is then re-entered, requiring the microphone only while recording. The collector runs until
 * its coroutine is cancelled.
 */
package app.bubble

import android.os.SystemClock
import android.view.View
import app.prefs.AppSettings
import app.voice.VoiceState
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runDictationStateCollector() {
    AppSettings.dictationStateFlow.collectLatest { state ->
        bubbleContainer?.bubbleView?.voiceState = state

        padController?.let { pad ->
            val handler = pad.mainHandler
            // Handler callbacks are matched by reference, so the same task object must be used for
            // both posting and removing.
            val timerTask = pad.recordingTimerTask

            when (state) {
                VoiceState.RECORDING -> {
                    // Records when recording starts. The label shows 0:00 at first, and the timer
                    // task first runs 500 ms later.
                    pad.recordingStartTime = SystemClock.elapsedRealtime()
                    pad.timerLabel?.apply {
                        text = "🔴 0:00"
                        visibility = View.VISIBLE
                    }
                    // Removing before posting keeps at most one pending copy of the task when
                    // RECORDING is emitted repeatedly.
                    handler.removeCallbacks(timerTask)
                    handler.postDelayed(timerTask, 500)
                    pad.headerView?.text = "🔴 শুনছি..."
                }
                VoiceState.PROCESSING -> {
                    // PROCESSING and IDLE both stop the timer and hide the label; they differ only
                    // in the header text.
                    handler.removeCallbacks(timerTask)
                    pad.timerLabel?.visibility = View.GONE
                    pad.headerView?.text = "✨ রিফাইন হচ্ছে..."
                }
                VoiceState.IDLE -> {
                    handler.removeCallbacks(timerTask)
                    pad.timerLabel?.visibility = View.GONE
                    pad.headerView?.text = "📝 ভাসমান প্যাড"
                }
            }
        }

        // Called on every emission, so leaving RECORDING also drops the microphone requirement.
        if (state == VoiceState.RECORDING) {
            enterForegroundSafely(requiresMic = true)
        } else {
            enterForegroundSafely(requiresMic = false)
        }
    }
}
