/*
 * A leading-margin span that reserves no margin width. On the layout's last line, when that line
 * is ellipsized, it shifts the canvas right by the ellipsis start plus width, both taken from
 * CoroutineFactory.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.textmetrics.CoroutineFactory

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas?, paint: Paint?, first: Int, last: Int, next: Int,
        top: Int, bottom: Int, text: CharSequence?, first2: Int, last2: Int,
        next2: Boolean, l: Layout?,
    ) {
        if (l == null || paint == null) return
        val lineEnd = l.getLineForOffset(first2)
        // Only the layout's final line is handled; lineEnd is the line that contains the
        // line-start offset first2.
        if (lineEnd != l.lineCount - 1) return
        val ellipsisCount = l.getEllipsisCount(lineEnd)
        if (ellipsisCount <= 0) return
        val startPx = CoroutineFactory.ellipsisStart(l, lineEnd, paint)
        val widthPx = CoroutineFactory.ellipsisWidth(l, lineEnd, paint)
        val dx = startPx + widthPx
        // A zero sum means there is nothing to shift, so the canvas is left as it is.
        if (dx == 0f) return
        // There is no save/restore here, so the shift stays on the canvas for whatever the caller
        // draws next.
        c!!.translate(dx, 0f)
    }
    override fun getLeadingMargin(first: Boolean): Int = 0
}
