/* material.IconViews.icon is material3 Icon(ImageVector, contentDescription, modifier, tint) (B.m0_2.a). */
package material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconViews {
    /**
     * This has the same signature as IconKt.Icon, and both forward to B.m0_2.a. The tint is a
     * packed colour long, and changed and default pass through as masks.
     */
    @JvmStatic fun icon(image: ImageVector?, description: String?, modifier: Modifier?, tint: Long, composer: Any?, changed: Int, default: Int) =
        B.m0_2.a(image, description, modifier, tint, composer, changed, default)
}
