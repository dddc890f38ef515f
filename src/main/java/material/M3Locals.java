/* material3's LocalColorScheme and LocalTypography are Kotlin-internal; Java reaches them (as B.Locals does). */
package material;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;

final class M3Locals {
    static CompositionLocal<ColorScheme> colorScheme() { return androidx.compose.material3.ColorSchemeKt.getLocalColorScheme(); }
    static CompositionLocal<Typography> typography() { return androidx.compose.material3.TypographyKt.getLocalTypography(); }
}
