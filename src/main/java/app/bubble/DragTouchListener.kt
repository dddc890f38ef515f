/*
 * Moves the pad window as the finger drags. ACTION_DOWN stores the touch's raw screen position and
 * the window's x and y in shared Ref holders. Each ACTION_MOVE places the window at that start
 * position plus the finger's offset. When padParams is null, touches are not consumed.
 */
package app.bubble

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class DragTouchListener(
    val owner: FloatingPad,
    val initialRawX: Ref.FloatRef,
    val initialRawY: Ref.FloatRef,
    val initialX: Ref.IntRef,
    val initialY: Ref.IntRef,
    val rootView: LinearLayout
) : View.OnTouchListener {

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        val params = owner.padParams ?: return false
        
        return when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialRawX.element = e.rawX
                initialRawY.element = e.rawY
                initialX.element = params.x
                initialY.element = params.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at raw x 100 with x 40, then move to raw 160, gives x 100. Raw
                // coordinates keep the offset steady while the window itself moves.
                params.x = initialX.element + (e.rawX - initialRawX.element).toInt()
                params.y = initialY.element + (e.rawY - initialRawY.element).toInt()
                runCatching { owner.windowManager.updateViewLayout(rootView, params) }
                true
            }
            else -> false
        }
    }
}
