/*
 * The brand colours (app.theme.BrandColors is this object under its other name): the highlight (the accent, as
 * the colour long the Java cards read) and the payment card's label and number colours.
 */
package palette

import androidx.compose.ui.graphics.Color

object BrandColors {
    @JvmField val highlight: Long = theme.AppPalette.ACCENT
    val paymentLabel = Color(0xFF64748B)
    val paymentNumber = Color(0xFF16A34A)
}
