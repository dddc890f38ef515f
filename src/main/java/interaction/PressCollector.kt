/* interaction.PressCollector: the effect that mirrors an interaction source's press state into a Boolean state. */
package interaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The scope parameter goes unused; the third constructor argument is only accepted.
 */
@Suppress("UNUSED_PARAMETER")
class PressCollector(
    private val source: MutableInteractionSource, private val pressed: MutableState<Any?>, unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps each press not yet released or cancelled, so overlapping presses hold the state
        // true. Example: Press A, Press B, Release A leaves [B], and the state stays true.
        val presses = mutableListOf<PressInteraction.Press>()
        source.interactions.collect {
            when (it) {
                is PressInteraction.Press -> presses.add(it)
                is PressInteraction.Release -> presses.remove(it.press)
                is PressInteraction.Cancel -> presses.remove(it.press)
            }
            // Written after every interaction, including ones the when ignores, so the state
            // always equals the list's non-emptiness.
            pressed.value = presses.isNotEmpty()
        }
    }
}
