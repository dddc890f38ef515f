/* fonts.WeightValue.EMPHASIS: the emphasised FontWeight UiHelpers gives titles (SemiBold; which weight is a guess). */
package fonts

import androidx.compose.ui.text.font.FontWeight

object WeightValue { @JvmField val EMPHASIS: FontWeight = FontWeight.SemiBold }
