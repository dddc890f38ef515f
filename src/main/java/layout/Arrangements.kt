/* layout.Arrangements: Arrangement.Start and Arrangement.spacedBy(dp) (q.j_2.g). */
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
    /**
     * The raw float space goes unchanged to q.j_2.g, which builds the spaced arrangement.
     */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = q.j_2.g(space)
}
