/* material.ToggleColors(16 colours) is material3 SwitchColors, the colours given as raw longs. */
package material

import androidx.compose.material3.SwitchColors
import androidx.compose.ui.graphics.Color

/**
 * The arguments run enabled-checked, enabled-unchecked, disabled-checked, disabled-unchecked, each
 * as thumb, track, border and icon, which is the order SwitchColors's constructor takes. Swapping
 * two parameters swaps those colours on screen.
 */
fun ToggleColors(
    checkedThumb: Long, checkedTrack: Long, checkedBorder: Long, checkedIcon: Long,
    uncheckedThumb: Long, uncheckedTrack: Long, uncheckedBorder: Long, uncheckedIcon: Long,
    disabledCheckedThumb: Long, disabledCheckedTrack: Long, disabledCheckedBorder: Long, disabledCheckedIcon: Long,
    disabledUncheckedThumb: Long, disabledUncheckedTrack: Long, disabledUncheckedBorder: Long, disabledUncheckedIcon: Long,
): SwitchColors = SwitchColors(
    c(checkedThumb), c(checkedTrack), c(checkedBorder), c(checkedIcon), c(uncheckedThumb), c(uncheckedTrack), c(uncheckedBorder),
    c(uncheckedIcon), c(disabledCheckedThumb), c(disabledCheckedTrack), c(disabledCheckedBorder), c(disabledCheckedIcon),
    c(disabledUncheckedThumb), c(disabledUncheckedTrack), c(disabledUncheckedBorder), c(disabledUncheckedIcon))

/**
 * toULong keeps all 64 bits. A long with its top bit set, as a fully opaque packed colour has,
 * still yields the same Color instead of being rejected as negative.
 */
private fun c(v: Long) = Color(v.toULong())
