/*
 * The app's colours and theme, one definition for the names the UI files use (theme.AppColors, app.theme.AppColors,
 * app.ui.theme.AppColors). An instance is the current scheme's colours (LocalAppColors provides it): the Java
 * files read cardBackground/cardContent/outline/iconTint as colour longs, the Kotlin files subtle/surface/
 * primaryText as Colors. The companion holds the fixed colours and Theme, which applies the app theme mode
 * (ScreenState: system, light or dark) to MaterialTheme, AppPalette.LOCAL_DARK_THEME and LocalAppColors.
 * The fixed colours come in the form their readers take: the decompiled-style files pass raw colour longs
 * (Accent, Muted, Success ...), the Compose files Colors (primary, error, BrandBright ...). The values are the
 * code's own literals where it gives them (the amber 0xFFB45309 beside warning, the dark outline), else AppPalette's.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.prefs.ScreenState

class AppColors(
    @JvmField val cardBackground: Long, @JvmField val cardContent: Long, @JvmField val outline: Long, @JvmField val iconTint: Long,
) {
    val surface: Color get() = Color(cardBackground.toULong())
    val primaryText: Color get() = Color(cardContent.toULong())
    val subtle: Color get() = Color(outline.toULong())

    companion object {
        private fun c(argb: Long) = Color(argb).value.toLong()

        internal val Light = AppColors(c(0xFFFFFFFF), c(0xFF0F172A), c(0xFF94A3B8), c(0xFF334155))
        internal val Dark = AppColors(c(0xFF1E293B), c(0xFFF1F5F9), c(0xFF475569), c(0xFFCBD5E1))

        private fun k(argb: Long) = Color(argb.toULong())

        // colour longs (decompiled-style readers)
        @JvmField val Accent = AppPalette.ACCENT
        @JvmField val accent = AppPalette.ACCENT
        @JvmField val accentBorder = AppPalette.ACCENT
        @JvmField val badge = AppPalette.ACCENT
        @JvmField val highlight = AppPalette.ACCENT
        @JvmField val activeTint = AppPalette.ACCENT
        @JvmField val inactiveTint = c(0xFF94A3B8)
        @JvmField val ActiveButton = AppPalette.ACCENT
        @JvmField val Background = AppPalette.ACCENT
        @JvmField val RefineTint = AppPalette.ACCENT
        @JvmField val NormalTint = AppPalette.PROCESSING
        @JvmField val NormalAccent = AppPalette.PROCESSING
        @JvmField val Muted = AppPalette.ACCENT_MUTED
        @JvmField val Success = AppPalette.ACCENT_LIGHT
        @JvmField val Border = AppPalette.ACCENT_LIGHT
        @JvmField val highlightedContent = AppPalette.ACCENT
        @JvmField val defaultContent = c(0xFF64748B)
        /** The section button's container */
        @JvmField val SectionButton = AppPalette.ACCENT

        // Colors (Compose readers)
        val muted = Color(0xFF94A3B8)
        val primary = k(AppPalette.ACCENT)
        val primaryButton = k(AppPalette.ACCENT)
        val secondary = Color(0xFF0EA5E9)
        val error = k(AppPalette.RECORDING)
        val warning = Color(0xFFB45309)
        val Brand = k(AppPalette.ACCENT)
        val BrandBright = k(AppPalette.ACCENT_LIGHT)
        val BrandDeep = k(AppPalette.ACCENT_END)
        val Highlight = k(AppPalette.ACCENT_LIGHT)
        val DarkOutline = k(AppPalette.DARK_BORDER)
        val ActionContainer = k(AppPalette.ACCENT)
        val actionButton = k(AppPalette.ACCENT)
        val activeAccent = k(AppPalette.ACCENT)
        val activeIcon = k(AppPalette.ACCENT)
        val highlightedIcon = k(AppPalette.ACCENT_LIGHT)
        val defaultIcon = Color(0xFF64748B)
        val highlightedBorder = k(AppPalette.ACCENT_LIGHT)
        val arcColor = k(AppPalette.ACCENT)
        val resultBorder = k(AppPalette.ACCENT)
        val recordingDark = Color(0xFFF87171)
        val processingDark = Color(0xFFFBBF24)
        val processingLight = k(AppPalette.PROCESSING_END)

        /** Applies [themeMode] (a ScreenState; anything else follows the system) to [content]. */
        @Composable
        fun Theme(themeMode: Any?, content: @Composable () -> Unit) {
            val dark = when (themeMode) {
                ScreenState.DARK -> true
                ScreenState.LIGHT -> false
                else -> isSystemInDarkTheme()
            }
            val scheme = if (dark) darkColorScheme(primary = primary, background = Color(0xFF0B1322), surface = Color(0xFF111C2E))
            else lightColorScheme(primary = primary, background = Color(0xFFF1F5F9))
            MaterialTheme(colorScheme = scheme) {
                CompositionLocalProvider(
                    AppPalette.LOCAL_DARK_THEME provides dark,
                    LocalAppColors.provided provides if (dark) Dark else Light,
                    content = content,
                )
            }
        }
    }
}

/** The current AppColors: `local` as the Java files consume it, `current` for Kotlin. */
object LocalAppColors {
    internal val provided = staticCompositionLocalOf { AppColors.Light }
    @JvmField val local = E.WrappedLocal(provided) { it }
    val current: AppColors @Composable @ReadOnlyComposable get() = provided.current
}
