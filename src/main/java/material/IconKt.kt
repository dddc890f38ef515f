/* material.IconKt.Icon: material3 Icon under the name SupportButtonContent uses. */
package material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon(ImageVector, contentDescription, modifier, tint) (B.m0_2.a) */
object IconKt {
    @JvmStatic fun Icon(image: ImageVector?, description: String?, modifier: Modifier?, tint: Long, composer: Any?, changed: Int, default: Int) =
        B.m0_2.a(image, description, modifier, tint, composer, changed, default)
}
