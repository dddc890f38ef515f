/* S2.u_2.c: Size(width, height) under its minified name. */
package S2

import androidx.compose.ui.util.packFloats

/** Size(width, height) as its packed long */
object u_2 { @JvmStatic fun c(width: Float, height: Float): Long = packFloats(width, height) }
