/* math.MiscUtils.micIcon() is Icons.Filled.Mic. */
package math

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Returns the material-icons Filled.Mic vector as a plain ImageVector.
 */
object MiscUtils { @JvmStatic fun micIcon(): ImageVector = Icons.Filled.Mic }
