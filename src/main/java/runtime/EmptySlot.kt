/* runtime.EmptySlot.VALUE is Composer.Empty, the value rememberedValue() gives for an empty slot. */
package runtime

import androidx.compose.runtime.Composer

object EmptySlot { @JvmField val VALUE: Any = Composer.Empty }
