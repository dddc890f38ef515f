/*
 * androidx.compose.foundation.a_2.b: Modifier.background under its minified name; a = background(brush), e = clickable(onClick)
 * with its default mask.
 */
@file:Suppress("UNCHECKED_CAST")
package androidx.compose.foundation

import Q.o_2
import Q.unwrap
import Q.wrap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** background(color, shape) */
object a_2 {
    @JvmStatic fun b(m: Modifier, color: Long, shape: Shape): o_2 = wrap(m.unwrap()!!.background(Color(color.toULong()), shape))
    @JvmStatic fun a(m: Modifier, brush: Brush): o_2 = wrap(m.unwrap()!!.background(brush))
    /** clickable(enabled, onClickLabel, role, onClick): bits 0-2 of the mask leave enabled, label and role at their defaults. */
    @JvmStatic fun e(m: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, defaults: Int): o_2 =
        wrap(m.unwrap()!!.clickable(enabled = if ((defaults and 1) != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick as () -> Unit))
}
