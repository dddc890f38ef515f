/* fonts.TextWeight is a FontWeight as the licence Java files hold it; emphasized is SemiBold (as fonts.WeightValue.EMPHASIS). */
package fonts

import androidx.compose.ui.text.font.FontWeight

class TextWeight(@JvmField val weight: FontWeight) {
    companion object { @JvmField val emphasized = TextWeight(WeightValue.EMPHASIS) }
}
