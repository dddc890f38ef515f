/* platform.AndroidLocals.CONTEXT is LocalContext. */
package platform

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

/**
 * Reading current on this local during composition gives the Android Context the composition runs
 * in.
 */
object AndroidLocals { @JvmField val CONTEXT: ProvidableCompositionLocal<Context> = LocalContext }
