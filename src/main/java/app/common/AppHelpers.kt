/*
 * app.common.AppHelpers: the small helpers the UI files call by this name: shareToWhatsApp (a WhatsApp chat with a
 * number, the message being a subject line and the text), the caption text and section card in their compiled
 * shape (the card is UiHelpers.sectionCard), and cornerRadius (a CornerRadius as the packed long the draw calls take: x and y packed as floats).
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.text.font.FontWeight
import app.errors.UiHelpers
import lambdas.ComposableLambdaImpl

object AppHelpers {
    /** Opens WhatsApp's chat with [number] (digits only are kept), prefilled with [subject] and [text]. */
    @JvmStatic
    fun shareToWhatsApp(context: Context, number: String, text: String, subject: String) {
        val digits = number.filter { it.isDigit() }
        val message = subject + "\n" + text
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + digits + "?text=" + Uri.encode(message)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /** A caption line (bodySmall); [emphasized] sets it semibold. */
    @JvmStatic
    fun TextCaption(text: String, emphasized: Boolean, composer: Any?, changed: Int) {
        val body: @Composable () -> Unit = {
            Text(text, style = MaterialTheme.typography.bodySmall, fontWeight = if (emphasized) FontWeight.SemiBold else null,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
    }

    @JvmStatic
    fun SectionCard(title: String, subtitle: String?, modifier: Modifier?, revealIndex: Int, content: M.b_2, composer: Any?, changed: Int, defaults: Int) =
        UiHelpers.sectionCard(title, subtitle, modifier, revealIndex, ComposableLambdaImpl.of(content), composer as Composer, changed, defaults)

    @JvmStatic
    fun cornerRadius(x: Float, y: Float): Long = packFloats(x, y)
}
