/*
 * Runs once a key has been held long enough. If the key has alternates and a selection callback,
 * it builds a horizontal strip of alternate TextViews above the key and preselects the first.
 * Otherwise it runs onLongPress as the key's plain long-press action. It writes its results into Ref
 * holders and the views list, which a touch listener holding the same objects can read on later
 * move and up events.
 */
package app.ime

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import kotlin.jvm.internal.Ref

class PopupShowTask(
    val cancelled: Ref.BooleanRef,
    val alternates: List<String>,
    val onSelect: ((String) -> Unit)?,
    val shown: Ref.BooleanRef,
    val alternatesShown: Ref.BooleanRef,
    val helper: KeyboardKeyHelper,
    val anchor: FrameLayout,
    val theme: KeyboardTheme,
    val views: ArrayList<Pair<TextView, String>>,
    val selectedIndex: Ref.IntRef,
    val onLongPress: (() -> Unit)?,
) : Runnable {
    override fun run() {
        // A cancelled flag set before the delay elapses makes the task do nothing.
        if (cancelled.element) return
        if (alternates.isNotEmpty() && onSelect != null) {
            shown.element = true
            alternatesShown.element = true
            helper.dismissKeyPopup()
            helper.performHaptic(anchor, true)
            helper.dismissAlternates()
            val token = anchor.windowToken
            if (token != null && alternates.isNotEmpty()) {
                val ctx2 = helper.service
                val row = LinearLayout(ctx2).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(helper.dpToPx(4), helper.dpToPx(4), helper.dpToPx(4), helper.dpToPx(4))
                    background = GradientDrawable().apply {
                        cornerRadius = helper.dpToPx(12).toFloat()
                        setColor(theme.backgroundColor)
                        setStroke(helper.dpToPx(1), theme.accentColor)
                    }
                }
                views.clear()
                for (c in alternates) {
                    val tv = TextView(ctx2).apply {
                        text = c
                        textSize = 18f
                        setTextColor(theme.keyTextColor)
                        gravity = Gravity.CENTER
                        minWidth = helper.dpToPx(38)
                        setPadding(
                            helper.dpToPx(10), helper.dpToPx(8),
                            helper.dpToPx(10), helper.dpToPx(8),
                        )
                    }
                    views.add(tv to c)
                    row.addView(tv)
                }
                row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val ppw = row.measuredWidth
                val pph = row.measuredHeight
                // The strip is not touchable, so the finger's events keep going to the key view
                // rather than the strip. Selection therefore has to come from hit-testing screen
                // coordinates.
                val pop2 = PopupWindow(row, ppw, pph, false).apply {
                    isTouchable = false
                    isClippingEnabled = true
                    elevation = helper.dpToPx(8).toFloat()
                }
                helper.alternatesPopup = pop2
                // Centered horizontally, placed above the anchor key.
                val px2 = (anchor.width - ppw) / 2
                // showAsDropDown measures offsets from the anchor's bottom-left corner.
                // Subtracting the anchor height, the strip height and a 6dp gap lifts the strip
                // clear of the key. For example, a 100px-wide key and a 300px strip give px2 =
                // -100.
                val py2 = -(anchor.height + pph + helper.dpToPx(6))
                runCatching { pop2.showAsDropDown(anchor, px2, py2) }
            }
            selectedIndex.element = 0
            helper.highlightAlternate(views, 0, theme)
        } else if (onLongPress != null) {
            shown.element = true
            helper.dismissKeyPopup()
            helper.performHaptic(anchor, true)
            onLongPress.invoke()
        }
    }
}

/** The name KeyboardKeyHelper builds the task under. */
typealias LongPressTask = PopupShowTask
