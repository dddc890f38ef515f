/* style.Glyphs.close() is the close icon, Icons.Filled.Close. */
package style

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object Glyphs { @JvmStatic fun close(): ImageVector = Icons.Filled.Close }
