/* theme.IconKt.Icon is material3 Icon(ImageVector, contentDescription, modifier, tint) as the licence Java files name it (B.m0_2.a). */
package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconKt {
    @JvmStatic fun Icon(image: ImageVector?, description: String?, modifier: Modifier?, tint: Long, composer: Any?, changed: Int, default: Int) =
        B.m0_2.a(image, description, modifier, tint, composer, changed, default)
}
