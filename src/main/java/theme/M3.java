/* material3's LocalTypography is Kotlin-internal; Java reaches it for theme.AppThemeKey. */
package theme;

final class M3 {
    static androidx.compose.runtime.CompositionLocal<?> typography() { return androidx.compose.material3.TypographyKt.getLocalTypography(); }
}
