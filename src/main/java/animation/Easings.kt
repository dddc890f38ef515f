/* animation.Easings: LinearEasing and FastOutSlowInEasing (Compose's standard easing). */
package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing

object Easings {
    @JvmField val LINEAR: Easing = LinearEasing
    @JvmField val STANDARD: Easing = FastOutSlowInEasing
}
