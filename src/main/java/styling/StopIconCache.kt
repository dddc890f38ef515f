/* styling.StopIconCache.stop: the stop icon micButton builds once and keeps. */
package styling

import androidx.compose.ui.graphics.vector.ImageVector

object StopIconCache { @JvmField var stop: ImageVector? = null }
