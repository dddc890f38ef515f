/*
 * The host's part for keyboard tests and the keyboard launcher: an activity with a text field, the
 * service created as Android creates it, its input view under the field, and the field's input
 * connection started on the service (InputMethod.startInput, then onStartInputView, as the system
 * does when the field gains focus). Keys are pressed with touch events through the window.
 */
package com.dradeno.pro.ime

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class KeyboardHost(inputType: Int) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editor = EditText(activity)
    val service: VoiceInputMethodService = Robolectric.setupService(VoiceInputMethodService::class.java)
    val view: View = service.onCreateInputView()

    init {
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(editor)
            addView(view)
        })
        focus(inputType)
    }

    /** The field (again) focused with [inputType]: a new input connection and onStartInputView. */
    fun focus(inputType: Int) {
        editor.inputType = inputType
        editor.requestFocus()
        val info = EditorInfo()
        val ic = editor.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(ic, info)
        service.onStartInputView(info, false)
        idle()
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    val text: String get() = editor.text.toString()

    private fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /** The key or button described as [label], else the first view showing it as text. */
    fun find(label: String): View? = all(view).firstOrNull { it.contentDescription == label }
        ?: all(view).firstOrNull { (it as? android.widget.TextView)?.text?.toString() == label }

    /** The keys and buttons, by description, top to bottom. */
    fun keyLabels(): List<String> = all(view).mapNotNull { it.contentDescription?.toString() }

    /** The words in the suggestion bar. */
    fun suggestions(): List<String> = all(view).filter { it is android.widget.TextView && it.hasOnClickListeners() &&
        it.contentDescription == null && it.parent === service.topBar }.map { (it as android.widget.TextView).text.toString() }

    private fun touch(v: View, action: Int, dx: Float = 0f, dy: Float = 0f, down: Long) {
        val loc = IntArray(2)
        v.getLocationInWindow(loc)
        val ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, loc[0] + v.width / 2f + dx, loc[1] + v.height / 2f + dy, 0)
        v.rootView.dispatchTouchEvent(ev)
        ev.recycle()
    }

    /** Presses [label] for [holdMs], optionally sliding by (dx, dy) before lifting. */
    fun press(label: String, holdMs: Long = 0, dx: Float = 0f, dy: Float = 0f) {
        val key = find(label) ?: error("no key $label in ${keyLabels()}")
        val down = SystemClock.uptimeMillis()
        touch(key, MotionEvent.ACTION_DOWN, down = down)
        idle(holdMs)
        if (dx != 0f || dy != 0f) touch(key, MotionEvent.ACTION_MOVE, dx, dy, down)
        touch(key, MotionEvent.ACTION_UP, dx, dy, down)
        idle()
    }

    fun type(vararg labels: String) = labels.forEach { press(it) }

    fun click(label: String) {
        (find(label) ?: error("no $label")).performClick()
        idle()
    }

    /** A toolbar button, after the menu button brings the toolbar back over the suggestions. */
    fun tool(name: String) {
        if (find(name) == null) click("menu")
        click(name)
    }
}
