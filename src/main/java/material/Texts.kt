/* material.Texts.text is material3 Text(String, ...) in its compiled shape (B.g2_2.b). */
package material

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object Texts {
    /**
     * This forwards exactly as TextKt.Text does, to B.g2_2.b in the same order. fontStyle,
     * textAlign and style are untyped here, so a wrongly typed value surfaces only inside
     * B.g2_2.b. overflow stays an int and softWrap a boolean.
     */
    @JvmStatic fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: Any?,
        composer: Any?, changed: Int, changed1: Int, default: Int,
    ) = B.g2_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}
