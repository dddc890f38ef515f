/* layout.Columns.measurePolicy is columnMeasurePolicy (q.r_2.a). */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object Columns {
    /**
     * This takes a composer and a change mask, so it must run during composition. All four
     * arguments go unchanged to q.r_2.a.
     */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        q.r_2.a(arrangement, alignment, composer, changed)
}
