/* A material3 colour token's value in the current theme (ColorSchemeKeyTokens and its getter are Kotlin-internal). */
package material;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;

final class M3Tokens {
    static long color(int ordinal, Composer composer) { return ColorSchemeKt.getValue(ColorSchemeKeyTokens.values()[ordinal], composer, 0); }
}
