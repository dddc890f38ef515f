/*
 * Shows one line of license status text from a LicenseStatusSnapshot, choosing its content and
 * style by a mode fixed at construction. The class is a plain composable function object, so an
 * instance fits any composable () -> Unit slot. It keeps no state and reads the snapshot again on
 * each recomposition.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

// mode 0: device-change cooldown, mode 1: error message, otherwise: remaining trial days.
class LicenseStatusMessage(
    private val snapshot: LicenseStatusSnapshot,
    private val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                val sb = StringBuilder()
                sb.append("\u23f3 আর ")
                // The day part is added only when cooldownRemainingDays is positive, but the hours
                // are always appended. For example, 2 days and 5 hours shows both counts, 0 days
                // and 5 hours shows only the hours, and 0 and 0 still shows a 0-hour message.
                if (snapshot.cooldownRemainingDays > 0) {
                    sb.append(snapshot.cooldownRemainingDays).append(" দিন ")
                }
                val text = sb.append(
                    snapshot.cooldownRemainingHours
                ).append(" ঘণ্টা পর এই ডিভাইসে পরিবর্তন করতে পারবেন")
                    .toString()
                val style = MaterialTheme.typography.labelMedium
                Text(
                    text = text,
                    modifier = Modifier.padding(12.dp),
                    color = AppColors.warning,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = style,
                )
            }
            1 -> {
                val errorMessage = snapshot.errorMessageBn
                val style = MaterialTheme.typography.bodySmall
                // The error text is shown word for word in the error color; a blank errorMessageBn
                // gives a padded empty line.
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(10.dp),
                    color = AppColors.error,
                    style = style,
                )
            }

            else -> {
                // Every mode other than 0 or 1 lands here, and remainingDays is joined into the
                // sentence as it is.
                val getTrialBanner = "⏳ আপনার ফ্রি ট্রা\u09af\u09bcাল শেষ হতে আর " +
                    snapshot.remainingDays +
                    " দিন বাকি — নির্বিঘ্ন ব্যবহারে প্রো প্যাকেজ অ্যাক্টিভ করুন।"
                val style = MaterialTheme.typography.labelSmall
                val color = Color(4294959282L)
                Text(
                    text = getTrialBanner,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
                    color = color,
                    style = style,
                )
            }
        }
    }
}
