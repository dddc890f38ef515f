/* m0.i_2.a: ContentScale.Crop under its minified name. */
package m0

import androidx.compose.ui.layout.ContentScale

/** ContentScale.Crop */
object i_2 { @JvmField val a: ContentScale = ContentScale.Crop }
