/* material.TypographyLocals.LOCAL: the current LocalTypography as a TextStyleSet (computed, never provided). */
package material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object TypographyLocals {
    /**
     * The default is computed from LocalTypography on each read where no value is provided.
     */
    @JvmField val LOCAL: ProvidableCompositionLocal<TextStyleSet> = compositionLocalWithComputedDefaultOf {
        val t = M3Locals.typography().currentValue
        // This reuses the last TextStyleSet while the Typography is the same instance (===). A
        // different instance builds a new set, which replaces the single cache entry.
        cache?.takeIf { it.first === t }?.second ?: TextStyleSet(t).also { cache = t to it }
    }
    private var cache: Pair<Any, TextStyleSet>? = null
}
