/*
 * The host's part for the overlay tests and launcher: the service started as the setup screen
 * starts it (START_OVERLAY), its windows as the window manager holds them, touches on the bubble,
 * clicks on the pad's buttons by description, and a rendering of a window to a PNG.
 */
package com.dradeno.pro.overlay

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.bubble.BubbleContainer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration

class OverlayHost {
    val controller = Robolectric.buildService(
        VoiceOverlayService::class.java, Intent(VoiceOverlayService.ACTION_START_OVERLAY),
    ).create().startCommand(0, 1)
    val service: VoiceOverlayService get() = controller.get()

    init { idle() }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)).views

    val bubble: View get() = windows().first { it is BubbleContainer }
    fun bubbleParams() = bubble.layoutParams as WindowManager.LayoutParams
    val pad: View? get() = windows().firstOrNull { all(it).any { v -> v is EditText } }
    val editor: EditText get() = all(pad!!).first { it is EditText } as EditText

    private fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /** Every text a window shows, top to bottom. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun click(name: String) {
        windows().flatMap { all(it) }.first { it.contentDescription == name }.performClick()
        idle()
    }

    private var down = 0L

    /** A touch event on the bubble at screen point (x, y). */
    fun touch(action: Int, x: Float, y: Float) {
        if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis()
        val ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        bubble.dispatchTouchEvent(ev)
        ev.recycle()
    }

    fun tap() {
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_UP, 10f, 10f)
        idle()
    }

    fun stop() {
        controller.destroy()
        idle()
    }

    fun render(view: View, name: String): File {
        if (view.width == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
