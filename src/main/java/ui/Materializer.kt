/* ui.Materializer.materialize(composer, modifier) is materializeModifier (Q.a_2.d). */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Forwards composer and modifier to Q.a_2.d and returns its result.
 */
object Materializer { @JvmStatic fun materialize(composer: Composer, m: Modifier): Modifier = Q.a_2.d(composer, m) }
