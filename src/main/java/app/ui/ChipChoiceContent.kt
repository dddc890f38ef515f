/*
 * Draws fixed sets of FilterChips inside a FlowRow, one chip per value and label pair. The chip
 * whose value equals the one passed in is marked selected.
 */
package app.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Chip choices for a period in hours; 0 means always. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.HoursChoiceChips(selectedHours: Int, onSelect: (Int) -> Unit) {
    // If selectedHours is anything other than 24, 168 or 0, no chip shows as selected.
    for ((hours, label) in listOf(
        24 to "\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be",
        168 to "\u09ed \u09a6\u09bf\u09a8",
        0 to "\u09b8\u09ac\u09b8\u09ae\u09df"
    )) {
        // A click reports the value through onSelect but does not select the chip by itself. The
        // highlight moves only when the caller passes the new value back in.
        FilterChip(
            selected = selectedHours == hours,
            onClick = { onSelect(hours) },
            label = { Text(label) }
        )
    }
}

/** Chip choices for the text size in sp. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.TextSizeChoiceChips(selectedSize: Int, onSelect: (Int) -> Unit) {
    // If selectedSize is anything other than 13, 15 or 18, every chip stays unselected.
    for ((size, label) in listOf(
        13 to "\u099b\u09cb\u099f (13sp)",
        15 to "\u09ae\u09be\u099d\u09be\u09b0\u09bf (15sp)",
        18 to "\u09ac\u09dc (18sp)"
    )) {
        FilterChip(
            selected = selectedSize == size,
            onClick = { onSelect(size) },
            label = { Text(label) }
        )
    }
}
