/*
 * Fills the row content slot of a license button in one of two styles, chosen by `kind`, and reads
 * only `isSubmitting` from the snapshot. While a submission is running, each style shows a spinner
 * in place of its normal label.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.icons.LicenseIcons
import com.dradeno.pro.licensing.LicenseStatusSnapshot

// Button contents: `kind` 0 is the status-check outlined button, any other kind the activation button.
class LicenseSubmitButton(
    val snapshot: LicenseStatusSnapshot,
    val kind: Int,
) {

    /**
     * The RowScope receiver lets this lambda be passed directly as a Button's content slot.
     */
    val content: @Composable RowScope.() -> Unit = {
        when (kind) {
            0 -> if (snapshot.isSubmitting) {
                // This 18dp spinner uses the default color and sits beside text; the activation
                // style instead shows a white 20dp spinner with no text.
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("যাচাই করা হচ্ছে...")
            } else {
                // A null description marks the icon as decorative for accessibility, because the
                // Text after it carries the label.
                Icon(imageVector = LicenseIcons.paymentDone, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text("পেমেন্ট সম্পন্ন করেছি — স্ট্যাটাস চেক করুন")
            }
            else -> if (snapshot.isSubmitting) { CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp) } else { Text("এই ডিভাইসে চালু করুন (আগের ফোন লগ-আউট হবে)", fontWeight = FontWeight.SemiBold) }
        }
    }
}
