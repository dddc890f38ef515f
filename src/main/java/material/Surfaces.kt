/*
 * material.Surfaces: material3 Surface. surface(...) is the plain overload (B.Y1_2.a); clickableSurface(...) is
 * the onClick overload ("Surface-o_FOJdg", reached by reflection: its JVM name is hashed). The compiled call
 * omits shadowElevation, which its default mask (bit 7) leaves to the default; the mask keeps the real positions.
 */
package material

import B.Compiled
import Q.unwrap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object Surfaces {
    private val J = java.lang.Long.TYPE
    private val I = Integer.TYPE
    private val F = java.lang.Float.TYPE
    private val clickable = Compiled("androidx.compose.material3.SurfaceKt", "Surface-o_FOJdg",
        Function0::class.java, Modifier::class.java, java.lang.Boolean.TYPE, Shape::class.java, J, J, F, F, BorderStroke::class.java,
        MutableInteractionSource::class.java, Function2::class.java, Composer::class.java, I, I, I)

    @JvmStatic fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any?, composer: Any?, changed: Int, default: Int,
    ) = B.Y1_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)

    @JvmStatic fun clickableSurface(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?, content: Any?,
        composer: Any?, changed: Int, default: Int,
    ) = clickable.call(onClick, modifier.unwrap(), enabled, shape, color, contentColor, tonalElevation, 0f, border, interactionSource,
        content, composer, changed, 0, default)
}
