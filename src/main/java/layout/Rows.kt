/* layout.Rows.measurePolicy is rowMeasurePolicy (q.Z_2.b). */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object Rows {
    /**
     * This takes a composer and a change mask, so it must run during composition. All four
     * arguments go unchanged to q.Z_2.b.
     */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        q.Z_2.b(arrangement, alignment, composer, changed)
}
