/*
 * Draws a seven-day bar chart. The width is split into seven equal slots, and each slot gets a
 * full-height rounded bar in barColor. Days with a positive count also get a rounded bar in
 * highlightColor, drawn over the first and scaled against maxCount.
 */
package app.ui

import app.common.AppHelpers

class WeekBarChartDrawer(
    @JvmField val maxCount: Int,
    @JvmField val barColor: Long,
    @JvmField val highlightColor: Long,
    @JvmField val dailyCounts: List<*>,
) : u3.c_2 {

    override fun invoke(scopeArg: Any?): Any? {
        val drawScope = scopeArg as Z.d_2
        val slotWidth = W.f_2.d(drawScope.f()) / 7
        val barWidth = slotWidth * 0.5f
        for (index in 0 until 7) {
            // Days past the end of the list count as 0. Entries that are present must be Map.Entry
            // with Number values.
            val entry = dailyCounts.getOrNull(index) as Map.Entry<*, *>?
            val countValue = if (entry != null) (entry.value as Number).toInt() else 0
            // Bars are centred in their slot: with slotWidth 40 and barWidth 20, index 2 starts at
            // 10 + 80 = 90.
            val x = (slotWidth - barWidth) / 2.0f + index * slotWidth
            // Full-height background bar
            val topLeft = a.a_2.d(x, 0.0f)
            val size = S2.u_2.c(barWidth, W.f_2.b(drawScope.f()))
            val corner = AppHelpers.cornerRadius(6.0f, 6.0f)
            Z.d_2.l0(drawScope, barColor, topLeft, size, corner)
            if (countValue > 0) {
                // Bar scaled to the count, at least 8px high
                val fraction = countValue.toFloat() / maxCount
                // With a height of 100, a count of 1 and maxCount 50, the result is 2, which is
                // raised to 8.
                val barHeight = (W.f_2.b(drawScope.f()) * fraction).coerceAtLeast(8.0f)
                val barTopLeft = a.a_2.d(x, W.f_2.b(drawScope.f()) - barHeight)
                val barSize = S2.u_2.c(barWidth, barHeight)
                val barCorner = AppHelpers.cornerRadius(6.0f, 6.0f)
                Z.d_2.l0(drawScope, highlightColor, barTopLeft, barSize, barCorner)
            }
        }
        return Unit
    }
}
