/*
 * Hosts a round voice bubble with a hidden timer label stacked above it, and turns raw touch
 * events on the container into tap, double-tap, hold and drag callbacks. dispatchTouchEvent claims
 * every gesture at ACTION_DOWN, resets the per-gesture flags and posts a delayed hold runnable on
 * the main looper. Later MOVE, UP and CANCEL events read those flags to pick one outcome. A hold
 * that fires marks a stop as pending, so the release calls VoiceOverlayService.stopRecording()
 * instead of reporting a tap or drag end.
 */
package app.bubble

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.AppSettings
import app.ui.ActionRunner
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlin.math.abs

internal class BubbleContainer(
    service: VoiceOverlayService,
    private val onTap: () -> Unit,
    private val onDoubleTap: () -> Unit,
    private val onHoldStart: () -> Unit,
    private val stopRecordingAction: ActionRunner,
    private val onDragMove: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
) : LinearLayout(service) {
    val bubbleView: VoiceBubbleView
    val timerView: TextView

    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var lastTapTimeMs = 0L
    private var isDragging = false
    private var isHoldHandled = false
    private var isStopPending = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The system slop is raised to at least 8 dp; at density 2.0 a finger must travel more than 16
     * px on one axis before a drag begins.
     */
    private val touchSlop = ViewConfiguration.get(service).scaledTouchSlop.coerceAtLeast(
        dpToPx(8),
    )

    // Fires once the finger has been held long enough without dragging.
    private val longPressRunnable = Runnable {
        isHoldHandled = true
        // Setting this also locks out dragging for the rest of the gesture, and makes the eventual
        // UP or CANCEL stop recording.
        isStopPending = true
        onHoldStart()
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipChildren = false
        clipToPadding = false

        timerView = TextView(service).apply {
            text = "🔴 0:00"
            textSize = 10f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.WHITE)
            setPadding(dpToPx(7), dpToPx(2), dpToPx(7), dpToPx(2))
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(10).toFloat()
                setColor(0xEE073D27.toInt())
                setStroke(dpToPx(1), 0xFFE8A020.toInt())
            }
            visibility = GONE
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dpToPx(3) }
        }

        bubbleView = VoiceBubbleView(service)

        addView(timerView)
        addView(bubbleView)
    }

    /** The idle opacity setting, applied by the view while it is idle. */
    fun applyIdleOpacity() {
        bubbleView.idleOpacity = AppSettings.idleBubbleOpacityFlow.value
    }

    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
                lastRawX = ev.rawX
                lastRawY = ev.rawY
                isDragging = false
                isHoldHandled = false
                isStopPending = false
                handler.removeCallbacks(longPressRunnable)
                // With push-to-talk on, a hold starts after 260 ms; with it off, after 550 ms.
                val holdDelay = if (AppSettings.pushToTalkEnabledFlow.value) {
                    LONG_PRESS_START_DELAY_TOGGLE_MS
                } else {
                    LONG_PRESS_START_DELAY_HOLD_MS
                }
                handler.postDelayed(longPressRunnable, holdDelay)
                // Returning true here claims the gesture, so the later events of it come to this
                // method and the child views never handle them.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downRawX
                val dy = ev.rawY - downRawY
                // The drag test measures from the down point, not from the last event, and runs
                // only until a drag or a hold has begun. With a slop of 16 px, a move of 17 px on
                // either axis starts a drag and cancels the pending hold.
                if (!isStopPending && !isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isDragging = true
                    handler.removeCallbacks(longPressRunnable)
                }
                if (isDragging) {
                    // Deltas come from the previous event and are truncated toward zero; a zero
                    // delta skips the callback.
                    val deltaX = (ev.rawX - lastRawX).toInt()
                    val deltaY = (ev.rawY - lastRawY).toInt()
                    lastRawX = ev.rawX
                    lastRawY = ev.rawY
                    if (deltaX != 0 || deltaY != 0) {
                        onDragMove(deltaX, deltaY)
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressRunnable)
                // On cancel, a pending stop wins over a drag, and no tap is ever reported.
                if (isStopPending) {
                    isStopPending = false
                    VoiceOverlayService.stopRecording()
                } else if (isDragging) {
                    onDragEnd()
                }
                isDragging = false
                isHoldHandled = false
                return true
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)
                // Release outcomes are checked in a fixed order: pending stop, then drag end, then
                // tap. So a held bubble never reports a tap.
                if (isStopPending) {
                    isStopPending = false
                    VoiceOverlayService.stopRecording()
                    isDragging = false
                    isHoldHandled = false
                    return true
                }
                if (isDragging) {
                    onDragEnd()
                    isDragging = false
                    isHoldHandled = false
                    return true
                }
                if (!isHoldHandled) {
                    val pushToTalkMode = AppSettings.pushToTalkEnabledFlow.value
                    if (pushToTalkMode) {
                        // A second tap within the gap counts as a double tap.
                        val nowMs = SystemClock.elapsedRealtime()
                        // lastTapTimeMs starts at 0, so the first tap is single. Taps at 1000 ms
                        // and 1250 ms are 250 ms apart, which is within 320, so the second one is
                        // a double tap. Zeroing the stamp makes a third tap single again. The
                        // first tap of a pair has already fired onTap.
                        if (nowMs - lastTapTimeMs <= DOUBLE_TAP_MAX_GAP_MS) {
                            lastTapTimeMs = 0L
                            onDoubleTap()
                        } else {
                            lastTapTimeMs = nowMs
                            onTap()
                        }
                    } else {
                        // Without push-to-talk there is no double-tap detection; every plain
                        // release is a single tap.
                        onTap()
                    }
                }
                isDragging = false
                isHoldHandled = false
                return true
            }
        }
        // Other actions, such as extra pointers going down or up, fall through to the default
        // dispatch.
        return super.dispatchTouchEvent(ev)
    }

    private companion object {
        const val LONG_PRESS_START_DELAY_TOGGLE_MS = 260L
        const val LONG_PRESS_START_DELAY_HOLD_MS = 550L
        const val DOUBLE_TAP_MAX_GAP_MS = 320L
    }
}
