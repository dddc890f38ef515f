/*
 * Handles the press, drag and release of one key that may have a preview bubble and long-press
 * alternates. ACTION_DOWN resets the Ref state, may show an enlarged label, and posts popupTask
 * after longPressDelay. ACTION_MOVE either tracks the alternate under the finger or, past twice
 * the slop, cancels the pending task. ACTION_UP commits the highlighted alternate through
 * onSelect, or calls onClick for an unmoved, unsuppressed press. ACTION_CANCEL tears
 * everything down without acting.
 */
package app.ime

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.prefs.AppSettings
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

class CandidateTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val moved: Ref.BooleanRef,
    val alternatesShown: Ref.BooleanRef,
    val suppressed: Ref.BooleanRef,
    val views: ArrayList<Pair<TextView, String>>,
    val selectedIndex: Ref.IntRef,
    val helper: KeyboardKeyHelper,
    val showPreview: Boolean,
    val special: Boolean,
    val label: String,
    val theme: KeyboardTheme,
    val alternates: List<String>,
    val onLongPress: (() -> Unit)?,
    val popupTask: PopupShowTask,
    val longPressDelay: Long,
    val slop: Int,
    val onSelect: ((String) -> Unit)?,
    val onClick: () -> Unit,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            v.isPressed = true
            startX.element = event.rawX
            startY.element = event.rawY
            moved.element = false
            alternatesShown.element = false
            suppressed.element = false
            views.clear()
            selectedIndex.element = -1
            helper.performHaptic(v, false)
            helper.playClickSound()
            // The preview appears only for non-special keys, only when the caller allows it, and
            // only when the keyPopupPreview setting holds true. Labels longer than three
            // characters get no preview.
            if (showPreview && !special && AppSettings.keyPopupPreviewFlow.value) {
                if (label.length <= 3 && v.windowToken != null) {
                    val pw = max(v.width, helper.dpToPx(42)) + helper.dpToPx(12)
                    // If dpToPx doubles its argument, an 80x100px key gives pw = max(80, 84) + 24
                    // = 108. It gives ph = 140, which already lies inside the 108..164 clamp.
                    val ph = (v.height * 1.4f).toInt().coerceIn(helper.dpToPx(54), helper.dpToPx(82))
                    val tv = helper.labelView ?: TextView(helper.service).apply {
                        gravity = Gravity.CENTER
                        typeface = Typeface.DEFAULT_BOLD
                    }.also { helper.labelView = it }
                    tv.text = label
                    tv.textSize = 26f
                    tv.setTextColor(theme.keyTextColor)
                    tv.background = GradientDrawable().apply {
                        cornerRadius = helper.dpToPx(12).toFloat()
                        setColor(theme.keyBgColor)
                        setStroke(helper.dpToPx(1), theme.accentColor)
                    }
                    // The label view and popup are cached on the helper and reused across presses,
                    // so text, size and position are reset on every press.
                    val pop = helper.keyPopup ?: PopupWindow(tv, pw, ph, false).apply {
                        isTouchable = false
                        isClippingEnabled = false
                        elevation = helper.dpToPx(6).toFloat()
                    }.also { helper.keyPopup = it }
                    pop.width = pw
                    pop.height = ph
                    // Preview bubble sits above the key, overlapping it slightly.
                    val px = (v.width - pw) / 2
                    val py = -(v.height + ph - helper.dpToPx(8))
                    // A bubble still showing from an earlier press is moved with update instead of
                    // being shown a second time.
                    runCatching { if (pop.isShowing) pop.update(v, px, py, pw, ph) else pop.showAsDropDown(v, px, py) }
                }
            }
            if (alternates.isNotEmpty() || onLongPress != null) {
                helper.mainHandler.postDelayed(popupTask, longPressDelay)
            }
            true
        }
        MotionEvent.ACTION_MOVE -> {
            if (alternatesShown.element && views.isNotEmpty()) {
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                val hitRect = Rect()
                var foundIndex = -1
                val loc = IntArray(2)
                // Hit area extends 40dp above and below each alternate.
                views.forEachIndexed { i, (tv, _) ->
                    tv.getLocationOnScreen(loc)
                    hitRect.set(
                        loc[0], loc[1] - helper.dpToPx(40),
                        loc[0] + tv.width, loc[1] + tv.height + helper.dpToPx(40),
                    )
                    // A later view overwrites an earlier match. A finger outside every rectangle
                    // leaves -1, so nothing is selected.
                    if (hitRect.contains(rawX, rawY)) foundIndex = i
                }
                selectedIndex.element = foundIndex
                helper.highlightAlternate(views, foundIndex, theme)
            } else if (!moved.element) {
                val dx = abs(event.rawX - startX.element)
                val dy = abs(event.rawY - startY.element)
                // With slop 8, the finger must travel more than 16px on either axis before the
                // press counts as a drag and the long-press is cancelled.
                if (dx > slop * 2 || dy > slop * 2) {
                    moved.element = true
                    helper.mainHandler.removeCallbacks(popupTask)
                    helper.dismissKeyPopup()
                }
            }
            true
        }
        MotionEvent.ACTION_UP -> {
            v.isPressed = false
            helper.mainHandler.removeCallbacks(popupTask)
            helper.dismissKeyPopup()
            if (alternatesShown.element) {
                helper.dismissAlternates()
                // getOrNull turns an index of -1 into no choice, so releasing away from the strip
                // closes it without input.
                val chosen = views.getOrNull(selectedIndex.element)?.second
                views.clear()
                if (chosen != null) onSelect?.invoke(chosen)
            } else if (!suppressed.element && !moved.element) {
                onClick()
            }
            true
        }
        MotionEvent.ACTION_CANCEL -> {
            v.isPressed = false
            helper.mainHandler.removeCallbacks(popupTask)
            helper.dismissKeyPopup()
            helper.dismissAlternates()
            views.clear()
            true
        }
        else -> false
    }
}

/** The name KeyboardKeyHelper builds the listener under. */
typealias KeyTouchListener = CandidateTouchListener
