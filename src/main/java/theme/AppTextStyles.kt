/*
 * theme.AppTextStyles is the material3 Typography under the app's names: labelStyle as the licence Java files read
 * it (which style that is is a guess: labelMedium), and label, caption, body and title as the Kotlin cards read them
 * (app.ui.LocalAppTextStyles); theme.AppThemeKey.local reads the current one through core.Composer.consume.
 */
package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class AppTextStyles(t: Typography) {
    @JvmField val labelStyle: TextStyle = t.labelMedium
    val label: TextStyle = t.labelLarge
    val caption: TextStyle = t.bodySmall
    val body: TextStyle = t.bodyMedium
    val title: TextStyle = t.titleMedium
}

object AppThemeKey { @JvmField val local = E.WrappedLocal(M3.typography()) { AppTextStyles(it as Typography) } }
