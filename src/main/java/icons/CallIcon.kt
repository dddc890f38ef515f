/* icons.CallIcon: the cache field of the built call icon. */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the built Filled.Call icon (material-icons' backing field) */
object CallIcon { @JvmStatic var cached: ImageVector? = null }
