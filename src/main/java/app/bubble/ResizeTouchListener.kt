/*
 * Resizes the pad while a handle is dragged. Horizontal movement sets the window width in pixels,
 * kept within 250 to 370 dp. Vertical movement changes the editor's maxLines by one line per 22
 * dp, kept within 3 to 12. Start values are taken into Ref holders on ACTION_DOWN, and release or
 * cancel saves the width in dp and the line count.
 */
package app.bubble

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.ime.KeyboardUtils
import app.prefs.AppSettings
import kotlin.jvm.internal.Ref

class ResizeTouchListener(
    val owner: FloatingPad,
    val initialRawX: Ref.FloatRef,
    val initialRawY: Ref.FloatRef,
    val initialWidth: Ref.IntRef,
    val initialMaxLines: Ref.IntRef,
    val editText: EditText,
    val rootView: LinearLayout
) : View.OnTouchListener {

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        val params = owner.padParams ?: return false
        
        return when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialRawX.element = e.rawX
                initialRawY.element = e.rawY
                initialWidth.element = params.width
                initialMaxLines.element = editText.maxLines
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val nextWidth = KeyboardUtils.coerceInInt(
                    initialWidth.element + (e.rawX - initialRawX.element).toInt(),
                    owner.dp(250),
                    owner.dp(370)
                )
                // toInt truncates toward zero, so each full 22 dp of drag in either direction adds
                // or removes one line. Example: maxLines 5 and a drag of 70 dp down give 8.
                val deltaLines = ((e.rawY - initialRawY.element) / owner.dp(22)).toInt()
                val nextLines = KeyboardUtils.coerceInInt(initialMaxLines.element + deltaLines, 3, 12)
                params.width = nextWidth
                // The clamp keeps nextLines at 3 or more, so minLines always ends up 3.
                editText.minLines = 3.coerceAtMost(nextLines)
                editText.maxLines = nextLines
                runCatching { owner.windowManager.updateViewLayout(rootView, params) }
                true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Width is converted back to dp and clamped again before it is saved. The line
                // count is stored under pad_height_dp.
                val widthDp = KeyboardUtils.coerceInInt(
                    (params.width / owner.service.resources.displayMetrics.density).toInt(),
                    250,
                    370
                )
                val maxLines = editText.maxLines
                // When prefs is null, nothing is saved.
                AppSettings.prefs?.edit()?.putInt("pad_width_dp", widthDp)?.putInt("pad_height_dp", maxLines)?.apply()
                true
            }
            else -> false
        }
    }
}
