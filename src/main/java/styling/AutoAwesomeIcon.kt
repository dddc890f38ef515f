/* styling.AutoAwesomeIcon.get() is Icons.Filled.AutoAwesome. */
package styling

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Returns the shared Icons.Filled.AutoAwesome vector, which material-icons builds on first access
 * and then caches.
 */
object AutoAwesomeIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.AutoAwesome }
