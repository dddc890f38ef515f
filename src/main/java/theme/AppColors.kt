/*
 * The app's colours and theme, one definition for the names the UI files use (theme.AppColors, app.theme.AppColors,
 * app.ui.theme.AppColors). An instance is the current scheme's colours (LocalAppColors provides it): the Java
 * files read cardBackground/cardContent/outline/iconTint as colour longs, the Kotlin files subtle/surface/
 * primaryText as Colors. The companion holds the fixed colours and Theme, which applies the app theme mode
 * (ScreenState: system, light or dark) to MaterialTheme, AppPalette.LOCAL_DARK_THEME and LocalAppColors.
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

        val Accent = Color(AppPalette.ACCENT.toULong())
        val muted = Color(0xFF94A3B8)
        /** The section button's container */
        val SectionButton = AppPalette.ACCENT

        /** Applies [themeMode] (a ScreenState; anything else follows the system) to [content]. */
        @Composable
        fun Theme(themeMode: Any?, content: @Composable () -> Unit) {
            val dark = when (themeMode) {
                ScreenState.DARK -> true
                ScreenState.LIGHT -> false
                else -> isSystemInDarkTheme()
            }
            val scheme = if (dark) darkColorScheme(primary = Accent, background = Color(0xFF0B1322), surface = Color(0xFF111C2E))
            else lightColorScheme(primary = Accent, background = Color(0xFFF1F5F9))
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
