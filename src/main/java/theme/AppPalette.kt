/*
 * theme.AppPalette: the app's fixed colours as the raw colour longs (Color.value) the compiled UI code carries,
 * and LOCAL_DARK_THEME, whether the app theme is dark (AppColors.Theme provides it). The accent is the code's
 * green (0xFF16A34A); the mic button turns red while recording and amber while processing (its icon is tinted
 * dark there, 0xFF1E1400).
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object AppPalette {
    private fun c(argb: Long) = Color(argb).value.toLong()

    @JvmField val ACCENT = c(0xFF16A34A)
    @JvmField val ACCENT_END = c(0xFF15803D)
    @JvmField val ACCENT_LIGHT = c(0xFF4ADE80)
    @JvmField val ACCENT_MUTED = c(0xFF86EFAC)
    @JvmField val RECORDING = c(0xFFDC2626)
    @JvmField val RECORDING_END = c(0xFF991B1B)
    @JvmField val PROCESSING = c(0xFFF59E0B)
    @JvmField val PROCESSING_END = c(0xFFD97706)
    @JvmField val DARK_BORDER = c(0xFF334155)
    @JvmField val LOCAL_DARK_THEME = staticCompositionLocalOf { false }
}
