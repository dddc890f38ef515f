/* interaction.InteractionSink is MutableInteractionSource; InteractionSink() makes one. */
package interaction

import androidx.compose.foundation.interaction.MutableInteractionSource

typealias InteractionSink = MutableInteractionSource

fun InteractionSink(): MutableInteractionSource = MutableInteractionSource()
