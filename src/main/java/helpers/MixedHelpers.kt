/*
 * helpers.MixedHelpers.nextReplaceGroup: an outlined step of compiled code that closes the current group (or node),
 * opens the next replace group under key and reads its first remembered slot.
 */
package helpers

import androidx.compose.runtime.Composer

object MixedHelpers {
    @JvmStatic fun nextReplaceGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
