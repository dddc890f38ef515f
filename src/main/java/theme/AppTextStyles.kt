/*
 * theme.AppTextStyles is the material3 Typography as the licence Java files read it (labelStyle; which style that
 * is is a guess: labelMedium); theme.AppThemeKey.local reads the current one through core.Composer.consume.
 */
package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class AppTextStyles(t: Typography) {
    @JvmField val labelStyle: TextStyle = t.labelMedium
}

object AppThemeKey { @JvmField val local = E.WrappedLocal(M3.typography()) { AppTextStyles(it as Typography) } }
