/* collection.Shared.updateCompoundKey: the key-hash step of an inlined Layout (i.q_2.h). */
package collection

import androidx.compose.runtime.Composer

object Shared {
    @JvmStatic fun updateCompoundKey(remembered: Int, composer: Composer, value: Int, block: Any) = i.q_2.h(remembered, composer, value, block)
}
