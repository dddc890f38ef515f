/*
 * The floating bubble's foreground service. The setup screen starts it with START_OVERLAY and ends
 * it with stopService (STOP_OVERLAY, if delivered, stops it too). It shows the mic bubble
 * (BubbleContainer) in an overlay window at the saved position (bubble_pos_x/y; -1/-1, the reset,
 * puts it at the right edge a third of the way down), owns the floating pad (FloatingPad) and runs
 * the five flow collectors of app.bubble while it lives. The bubble: a tap stops a recording, or
 * else opens or closes the pad; a double tap (push-to-talk mode) starts dictation; a hold
 * dictates until the finger lifts; a drag moves it, snapping to the nearer side edge when edge snap
 * is on, and saves where it was left. While the keyboard is up the bubble and the pad are kept
 * above it.
 */
package com.dradeno.pro.overlay

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import app.bubble.BubbleContainer
import app.bubble.FloatingPad
import app.bubble.PadCommandAction
import app.bubble.runAudioLevelCollector
import app.bubble.runDictationStateCollector
import app.bubble.runIdleOpacityApplyCollector
import app.bubble.runKeyboardHeightCollector
import app.bubble.runSilenceCountdownCollector
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.prefs.PadState
import app.ui.ActionRunner
import app.voice.VoiceSessionController
import app.voice.VoiceState
import com.dradeno.pro.R
import com.dradeno.pro.licensing.LicenseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VoiceOverlayService : Service() {
    internal var bubbleContainer: BubbleContainer? = null
    var padController: FloatingPad? = null

    private lateinit var windowManager: WindowManager
    private var bubbleParams: WindowManager.LayoutParams? = null
    /** The bubble's y where the user left it; the keyboard may hold it higher for a while. */
    private var bubbleY = 0
    private var keyboardHeightPx = 0
    private var scope: CoroutineScope? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        VoiceSessionController.init(this)
        LicenseManager.init(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP_OVERLAY) {
            stopSelf()
            return START_NOT_STICKY
        }
        // startForegroundService requires startForeground at once.
        enterForegroundSafely(AppSettings.dictationStateFlow.value == VoiceState.RECORDING)
        if (bubbleContainer == null) showOverlay()
        return START_STICKY
    }

    override fun onDestroy() {
        stopRecording()
        scope?.cancel()
        scope = null
        // The pad's text is saved as the draft; its minimized state stays for the next start.
        padController?.removeWindows()
        padController = null
        bubbleContainer?.let { runCatching { windowManager.removeView(it) } }
        bubbleContainer = null
        super.onDestroy()
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
    private val screenWidth get() = resources.displayMetrics.widthPixels
    private val screenHeight get() = resources.displayMetrics.heightPixels

    private fun showOverlay() {
        val pad = FloatingPad(this)
        padController = pad
        // The bubble's stopRecordingAction is ActionRunner's stop-recording kind (15 and on).
        val bubble = BubbleContainer(
            this, ::onBubbleTap, ::onBubbleDoubleTap, ::onBubbleHold, ActionRunner(15),
            ::moveBubble, ::dropBubble,
        )
        bubble.applyIdleOpacity()
        val savedX = AppSettings.prefs.getInt("bubble_pos_x", -1)
        val savedY = AppSettings.prefs.getInt("bubble_pos_y", -1)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            if (savedX == -1 && savedY == -1) {
                x = screenWidth - dp(70)
                y = screenHeight / 3
            } else {
                x = savedX
                y = savedY
            }
        }
        bubbleY = params.y
        bubbleParams = params
        bubbleContainer = bubble
        runCatching { windowManager.addView(bubble, params) }
            .onFailure { AppLogger.error(TAG, "Bubble window not added", it) }
        if (AppSettings.padStateFlow.value == PadState.MINIMIZED) pad.showChip()

        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope = s
        s.launch { runDictationStateCollector() }
        s.launch { runAudioLevelCollector() }
        s.launch { runIdleOpacityApplyCollector() }
        s.launch { runSilenceCountdownCollector() }
        s.launch { runKeyboardHeightCollector() }
    }

    private fun onBubbleTap() {
        when (AppSettings.dictationStateFlow.value) {
            VoiceState.RECORDING -> stopRecording()
            VoiceState.PROCESSING -> {}
            VoiceState.IDLE -> padController?.let { PadCommandAction(it, 0).invoke() }
        }
    }

    private fun onBubbleDoubleTap() {
        if (AppSettings.dictationStateFlow.value == VoiceState.IDLE) startLicensedSession()
    }

    private fun onBubbleHold() {
        if (AppSettings.dictationStateFlow.value == VoiceState.IDLE) startLicensedSession()
    }

    /** Dictation from the bubble needs a licence; without one, its text shows instead. */
    private fun startLicensedSession() {
        if (LicenseManager.isFeatureAllowedFast()) VoiceSessionController.startSession(this)
        else AppSettings.setStatusMessage(LicenseManager.LICENSE_REQUIRED_BN)
    }

    private fun moveBubble(dx: Int, dy: Int) {
        val p = bubbleParams ?: return
        p.x += dx
        p.y += dy
        bubbleY = p.y
        bubbleContainer?.let { runCatching { windowManager.updateViewLayout(it, p) } }
    }

    /** The end of a drag: kept on screen, snapped to the nearer side when edge snap is on, saved. */
    private fun dropBubble() {
        val p = bubbleParams ?: return
        val v = bubbleContainer ?: return
        val maxX = (screenWidth - v.width).coerceAtLeast(0)
        p.x = if (AppSettings.bubbleEdgeSnapEnabledFlow.value) {
            if (p.x + v.width / 2 < screenWidth / 2) 0 else maxX
        } else {
            p.x.coerceIn(0, maxX)
        }
        bubbleY = p.y.coerceIn(0, (screenHeight - v.height).coerceAtLeast(0))
        AppSettings.saveBubblePosition(p.x, bubbleY)
        placeBubble()
    }

    /** Puts the bubble at its y, or higher while the keyboard would cover it. */
    private fun placeBubble() {
        val p = bubbleParams ?: return
        val v = bubbleContainer ?: return
        p.y = if (keyboardHeightPx > 0) minOf(bubbleY, screenHeight - keyboardHeightPx - v.height) else bubbleY
        runCatching { windowManager.updateViewLayout(v, p) }
    }

    /** The keyboard's visible height (0: hidden): the bubble and the pad keep above it. */
    fun onKeyboardHeightChanged(heightPx: Int) {
        keyboardHeightPx = heightPx
        placeBubble()
        val pad = padController ?: return
        val p = pad.padParams ?: return
        val v = pad.padView ?: return
        val top = screenHeight - heightPx - v.height
        if (heightPx > 0 && p.y > top) {
            p.y = top.coerceAtLeast(0)
            runCatching { windowManager.updateViewLayout(v, p) }
        }
    }

    /** Foreground with this service's notification; of the microphone type only while recording. */
    fun enterForegroundSafely(requiresMic: Boolean) {
        try {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "ভাসমান বাটন", NotificationManager.IMPORTANCE_LOW),
            )
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(if (requiresMic) R.drawable.ic_bubble_mic_recording else R.drawable.ic_bubble_mic_idle)
                .setContentTitle("IS AI Voice Writing")
                .setContentText(if (requiresMic) "🔴 শুনছি..." else "ভাসমান বাটন চালু আছে")
                .setOngoing(true)
                .build()
            if (requiresMic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            AppLogger.warn(TAG, "startForeground failed", e)
        }
    }

    fun setBubbleHidden(hidden: Boolean) {
        bubbleContainer?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    companion object {
        const val ACTION_START_OVERLAY = "com.dradeno.pro.action.START_OVERLAY"
        const val ACTION_STOP_OVERLAY = "com.dradeno.pro.action.STOP_OVERLAY"
        private const val TAG = "VoiceOverlayService"
        private const val CHANNEL_ID = "voice_overlay"
        private const val NOTIFICATION_ID = 1207

        /** Ends the running dictation (the bubble's release after a hold); its text then arrives. */
        @JvmStatic
        fun stopRecording() {
            if (AppSettings.dictationStateFlow.value == VoiceState.RECORDING) VoiceSessionController.finishRecording()
        }

        @JvmStatic
        fun stopRecordingCallback(): Any? {
            stopRecording()
            return Unit
        }
    }
}
