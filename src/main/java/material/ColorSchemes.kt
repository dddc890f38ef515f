/*
 * material.ColorSchemes: LOCAL is a CompositionLocal whose value is the current LocalColorScheme as ThemeColors
 * (computed from it, never provided itself); tokenColor(n) is a ColorSchemeKeyTokens colour, the token coming
 * unboxed as ordinal + 1.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object ColorSchemes {
    @JvmField val LOCAL: ProvidableCompositionLocal<ThemeColors> = compositionLocalWithComputedDefaultOf {
        val scheme = M3Locals.colorScheme().currentValue
        cache?.takeIf { it.first === scheme }?.second ?: ThemeColors(scheme).also { cache = scheme to it }
    }
    private var cache: Pair<Any, ThemeColors>? = null

    @JvmStatic fun tokenColor(token: Int, composer: Composer): Long = M3Tokens.color(token - 1, composer)
}
