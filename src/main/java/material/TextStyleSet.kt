/*
 * material.TextStyleSet is the material3 Typography as UiHelpers reads it; TypographyLocals.LOCAL yields the
 * current one. Which styles the title and subtitle are is a guess (titleSmall, bodySmall).
 */
package material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class TextStyleSet(t: Typography) {
    @JvmField val titleStyle: TextStyle = t.titleSmall
    @JvmField val subtitleStyle: TextStyle = t.bodySmall
}
