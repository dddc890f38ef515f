/* symbols.LinkIcons: the icon that follows a link button's label. */
package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon after a link button's label */
object LinkIcons { @JvmStatic fun getTrailingIcon(): ImageVector = Icons.AutoMirrored.Filled.OpenInNew }
