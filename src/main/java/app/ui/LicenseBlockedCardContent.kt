/*
 * Renders the body of a card for a blocked license as a centered column, picking one of two
 * layouts by the kind fixed at construction and filling the text from a LicenseStatusSnapshot.
 * Both layouts end with a full-width button that calls the same onClick, so the caller decides
 * what a tap does. The button's inner content comes from shared lambdas in ContentLambdas. The
 * class is itself a composable extension function on ColumnScope, so an instance can be handed
 * straight to anything that takes card content of that type.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

// Card content: kind 0 shows the "signed in on another device" notice, any other kind the "internet needed" notice.
class LicenseBlockedCardContent(
    private val snapshot: LicenseStatusSnapshot,
    private val onClick: () -> Unit,
    private val kind: Int
) : @Composable (ColumnScope) -> Unit {
    /**
     * Compose calls this with the card's ColumnScope as receiver. The layout is chosen again on
     * each recomposition from the fixed kind, so showing the other notice needs a new instance.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // Only the exact value 0 selects the other-device notice; every other integer, negative
        // ones included, falls through to the internet notice.
        when (kind) {
            0 -> {
                // Both branches use the same 18dp padding and 12dp spacing, so changing kind
                // changes only the children.
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Filled.Logout,
                        null,
                        modifier = Modifier.size(36.dp),
                        tint = AppColors.error
                    )
                    val style = MaterialTheme.typography.titleMedium
                    Text(
                        text = "অন্য ডিভাইস থেকে লগ-ইন করা হয়েছে",
                        color = AppColors.error,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = style
                    )
                    val model = snapshot.otherDeviceModel
                    // A blank model name, whether empty or only whitespace, is replaced by a
                    // generic phrase so the sentence never shows empty quotes; for example "  "
                    // gives the fallback, while "X200" is quoted as given.
                    val text = if (model.isBlank()) "অন্য একটি ফোন" else model
                    // The explanation is built by concatenation, with the account's Gmail in
                    // parentheses and the device name in single quotes. Gmail is inserted as is,
                    // with no blank check, unlike the model.
                    val modifier2 = "আপনার Gmail (" + snapshot.gmail + ") দিয়ে '" + text + "' ডিভাইসে লগ-ইন করা হয়েছে। নিরাপত্তা নীতি অনুযায়ী একসাথে একটি ফোনেই ব্যবহার করা যায়, তাই এই ডিভাইস থেকে লগ-আউট করা হয়েছে।"
                    val style2 = MaterialTheme.typography.bodySmall
                    Text(
                        text = modifier2,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = style2
                    )
                    val buttonColors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary,
                        contentColor = Color.White
                    )
                    val lambda = ContentLambdas.loggedOutButtonContent
                    // A tap only forwards to the constructor's onClick; this class holds no state
                    // and does not sign out by itself.
                    Button(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = buttonColors,
                        content = lambda
                    )
                }
            }

            else -> {
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val style3 = MaterialTheme.typography.titleMedium
                    Text(
                        text = "🌐 ইন্টারনেট সংযোগ প্রয়োজন",
                        fontWeight = FontWeight.Bold,
                        style = style3
                    )
                    val errorText = snapshot.errorMessageBn
                    // A non-blank errorMessageBn from the snapshot replaces the default prompt to
                    // turn on the internet, so a specific message is shown whenever one exists.
                    val modifier3 =
                        if (errorText.isBlank()) "আপনার Gmail অ্যাকাউন্ট ও লাইসেন্স যাচাই করতে ইন্টারনেট সংযোগ চালু করুন।" else errorText
                    val style4 = MaterialTheme.typography.bodySmall
                    Text(
                        text = modifier3,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = style4
                    )
                    val buttonColors3 = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary,
                        contentColor = Color.White
                    )
                    val lambda3 = ContentLambdas.noInternetButtonContent
                    Button(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = buttonColors3,
                        content = lambda3
                    )
                }
            }
        }
    }
}
