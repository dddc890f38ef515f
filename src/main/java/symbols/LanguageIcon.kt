/* symbols.LanguageIcon: the cache field of the built language icon. */
package symbols

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the built Filled.Language icon (material-icons' backing field) */
object LanguageIcon { @JvmStatic var cached: ImageVector? = null }
