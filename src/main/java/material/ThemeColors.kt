/*
 * material.ThemeColors is the material3 ColorScheme as UiHelpers reads it: the colours it uses as raw longs.
 * ColorSchemes.LOCAL yields one for the current MaterialTheme.
 */
package material

import androidx.compose.material3.ColorScheme

class ThemeColors(s: ColorScheme) {
    @JvmField val surface = s.surface.value.toLong()
    @JvmField val surfaceVariant = s.surfaceVariant.value.toLong()
    @JvmField val onSurface = s.onSurface.value.toLong()
    @JvmField val onSurfaceVariant = s.onSurfaceVariant.value.toLong()
    @JvmField val outline = s.outline.value.toLong()
}
