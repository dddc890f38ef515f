/* ui.Alignments: the Alignment constants UiHelpers reads. */
package ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val CENTER: Alignment = Alignment.Center
    /**
     * CenterVertically aligns Row children, and Start aligns Column children.
     */
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val START: Alignment.Horizontal = Alignment.Start
}
