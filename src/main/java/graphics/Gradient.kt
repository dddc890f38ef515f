/*
 * graphics.Gradient is a Brush; Gradient(tileMode, start, end, colors) builds the linear gradient with the
 * packed start and end offsets (0L = Offset.Zero, 0x7F8000007F800000 = Offset.Infinite). The tile mode comes as
 * its int value (0 = Clamp).
 */
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

typealias Gradient = Brush

@Suppress("UNCHECKED_CAST")
fun Gradient(tileMode: Int, start: Long, end: Long, colors: List<*>): Brush =
    Brush.linearGradient(colors as List<Color>, offset(start), offset(end),
        if (tileMode == 0) TileMode.Clamp else if (tileMode == 1) TileMode.Repeated else if (tileMode == 2) TileMode.Mirror else TileMode.Decal)

private fun offset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
