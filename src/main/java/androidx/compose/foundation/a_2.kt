/* Minified foundation modifiers: a = background(brush), b = background(color, shape), e = clickable(onClick) with its default mask. */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package androidx.compose.foundation

import Q.o_2
import Q.unwrap
import Q.wrap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun a(m: Modifier, brush: Brush): o_2 = wrap(m.unwrap()!!.background(brush))
    @JvmStatic fun b(m: Modifier, color: Long, shape: Shape): o_2 = wrap(m.unwrap()!!.background(Color(color.toULong()), shape))
    /** clickable(enabled, onClickLabel, role, onClick): bits 0-2 of the mask leave enabled, label and role at their defaults. */
    @JvmStatic fun e(m: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, defaults: Int): o_2 =
        wrap(m.unwrap()!!.clickable(enabled = if ((defaults and 1) != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick as () -> Unit))
}
