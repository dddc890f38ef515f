/*
 * Draws a fixed-size circular bubble whose colours, icon and animation follow voiceState.
 * Assigning a new state cancels any running animator and, for RECORDING or PROCESSING, starts a
 * looping pulse or spin animator whose updates redraw the view. While recording, audioLevel widens
 * the outer glow ring and silenceCountdown draws a progress arc around the edge. idleOpacity sets
 * the view alpha only in the IDLE state, and each state change resets alpha.
 */
package app.bubble

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.voice.VoiceState
import com.dradeno.pro.R
import com.dradeno.pro.overlay.VoiceOverlayService

internal class VoiceBubbleView(context: VoiceOverlayService) : View(context) {
    private val density = context.resources.displayMetrics.density
    /**
     * The view is always a 62 dp square; at density 3.0 that is 186 px.
     */
    private val sizePx = (62 * density).toInt()

    private var spinAngle = 0f
    private var pulseScale = 0f
    private var spinAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    /**
     * When run, this returns the view to IDLE; entering IDLE removes any pending post of it.
     */
    private val resetRunnable = Runnable { voiceState = VoiceState.IDLE }

    var idleOpacity = 0.82f
        set(value) {
            // Clamped to 0.15–1, so 0.05 becomes 0.15. While not idle, the value is stored and
            // applied on the next switch to IDLE.
            field = value.coerceIn(0.15f, 1f)
            if (voiceState == VoiceState.IDLE) alpha = field
        }

    var audioLevel = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            // Audio level only affects the recording drawing, so other states skip the redraw.
            if (voiceState == VoiceState.RECORDING) invalidate()
        }

    var silenceCountdown = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            // The redraw check uses the raw argument, so a negative input is stored as 0 but does
            // not redraw unless recording.
            if (voiceState == VoiceState.RECORDING || value == 0f) invalidate()
        }

    var voiceState: VoiceState = VoiceState.IDLE
        set(value) {
            // Assigning the current state returns early, so a running animator is not restarted.
            if (field == value) return
            field = value
            // Both animators are cancelled first, so at most one runs at a time.
            pulseAnimator?.cancel()
            pulseAnimator = null
            spinAnimator?.cancel()
            spinAnimator = null

            when (value) {
                VoiceState.IDLE -> {
                    alpha = idleOpacity
                    // These go through their own setters after the field is already IDLE, so
                    // silenceCountdown = 0 still redraws.
                    audioLevel = 0f
                    silenceCountdown = 0f
                    removeCallbacks(resetRunnable)
                }
                VoiceState.RECORDING -> {
                    alpha = 1f
                    // Runs 0 to 1 in 700 ms and then reverses, giving a full breathing cycle of
                    // 1400 ms.
                    pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 700
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        addUpdateListener {
                            pulseScale = it.animatedValue as Float
                            invalidate()
                        }
                        start()
                    }
                }
                VoiceState.PROCESSING -> {
                    alpha = 1f
                    // A linear 0–360° sweep every 950 ms, restarting from 0, gives a steady
                    // rotation.
                    spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                        duration = 950
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        addUpdateListener {
                            spinAngle = it.animatedValue as Float
                            invalidate()
                        }
                        start()
                    }
                }
            }
            invalidate()
        }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.5f * density
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()
    /**
     * mutate() keeps the white tint on these copies, away from other users of the same drawable
     * resource.
     */
    private val idleIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_bubble_mic_idle)?.mutate()
    private val recordingIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_bubble_mic_recording)?.mutate()
    private val processingIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_bubble_mic_busy)?.mutate()

    init {
        idleIcon?.setTint(Color.WHITE)
        recordingIcon?.setTint(Color.WHITE)
        processingIcon?.setTint(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored; the parent always gets sizePx by sizePx.
        setMeasuredDimension(sizePx, sizePx)
    }

    private fun drawIcon(canvas: Canvas, icon: Drawable?, iconSize: Int) {
        icon ?: return
        // This centres the icon; with a 186 px view and a 72 px icon, left and top are both 57.
        val left = (width - iconSize) / 2
        val top = (height - iconSize) / 2
        icon.setBounds(left, top, left + iconSize, top + iconSize)
        icon.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        // This leaves a 7 dp margin for the rings; at density 3.0 and 186 px, the radius is 93 −
        // 21 = 72 px.
        val radius = width / 2f - 7f * density

        when (voiceState) {
            VoiceState.IDLE -> {
                fillPaint.color = 0xFF0B5D3B.toInt()
                strokePaint.color = 0xFFE8A020.toInt()
                canvas.drawCircle(centerX, centerY, radius, fillPaint)
                canvas.drawCircle(centerX, centerY, radius, strokePaint)
                drawIcon(canvas, idleIcon, (24 * density).toInt())
            }

            VoiceState.RECORDING -> {
                // At density 3.0, an audioLevel of 0.5 and a pulseScale of 1 give an inset of (3 +
                // 2.25 + 2) × 3 = 21.75. The glow radius is then 72 + 11.96 ≈ 84, under the cap of
                // 93 − 6 = 87. The stroke is (3.5 + 1) × 3 = 13.5 px.
                val ringInset = (3f + audioLevel * 4.5f + pulseScale * 2f) * density
                val glowRadius = radius + ringInset * 0.55f
                arcPaint.color = 0x99E8A020.toInt()
                arcPaint.strokeWidth = (3.5f + audioLevel * 2f) * density
                canvas.drawCircle(centerX, centerY, glowRadius.coerceAtMost(centerX - 2f * density), arcPaint)

                if (silenceCountdown > 0f) {
                    val indicatorInset = 3f * density
                    arcBounds.set(indicatorInset, indicatorInset, width - indicatorInset, height - indicatorInset)
                    arcPaint.color = 0xFFFFEB3B.toInt()
                    arcPaint.strokeWidth = 3f * density
                    // The arc starts at twelve o'clock and runs clockwise; a countdown of 0.25
                    // sweeps 90°. It lies outside the fill circle drawn next, so it stays visible.
                    canvas.drawArc(arcBounds, -90f, silenceCountdown * 360f, false, arcPaint)
                }

                fillPaint.color = 0xFFD97706.toInt()
                strokePaint.color = 0xFFF5C04E.toInt()
                canvas.drawCircle(centerX, centerY, radius, fillPaint)
                canvas.drawCircle(centerX, centerY, radius, strokePaint)
                drawIcon(canvas, recordingIcon, (24 * density).toInt())
            }

            VoiceState.PROCESSING -> {
                fillPaint.color = 0xFF073D27.toInt()
                strokePaint.color = 0x66F5C04E.toInt()
                canvas.drawCircle(centerX, centerY, radius, fillPaint)
                canvas.drawCircle(centerX, centerY, radius, strokePaint)
                arcBounds.set(4f * density, 4f * density, width - 4f * density, height - 4f * density)
                arcPaint.color = 0xFFF5C04E.toInt()
                arcPaint.strokeWidth = 3.2f * density
                // A fixed 110° arc starts at the animated angle, so it appears to orbit the
                // bubble.
                canvas.drawArc(arcBounds, spinAngle, 110f, false, arcPaint)
                drawIcon(canvas, processingIcon, (22 * density).toInt())
            }
        }
    }
}
