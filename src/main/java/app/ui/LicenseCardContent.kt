/*
 * Builds the license card's body as one centered column of eight blocks, whose text and visibility
 * depend on the licensed flag and on whether the remote licensing config has loaded. Input and
 * dialog state are hoisted: the email field reads and writes emailState, and the help button
 * writes messageState, so the caller owns both and sees every change on recomposition. The primary
 * button hands the current email to onAction, while status drives the error banner and disables
 * that button during a submission. Nothing is submitted or fetched here; every side effect goes
 * through onAction, openSupportChat or the two MutableState objects.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.license.LicenseScreenLambda
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig

/**
 * Content of the license card: trial badge, instructions, Gmail field, error message,
 * activation button, support button, privacy note and help button.
 */
@Composable
fun LicenseCardContent(
    licensed: Boolean,
    remoteConfig: RemoteLicensingConfig,
    highlighted: Boolean,
    emailState: MutableState<String>,
    status: LicenseStatusSnapshot,
    onAction: (String) -> Unit,
    context: Context,
    messageState: MutableState<Boolean>
) {
    // The column centers its children and spaces them 14dp apart, so no block adds its own outer
    // spacing; the 20dp padding is the card's inner margin.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ── 1. Trial badge ───────────────────────────────────────
        // Remote trial days are shown only once the remote config has loaded.
        val trialText = if (!licensed) {
            "\u09aa\u09cd\u09b0\u09cb \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09c7\u09b6\u09a8"
        } else if (remoteConfig.isRemoteLoaded) {
            "${remoteConfig.trialDays} \u09a6\u09bf\u09a8\u09c7\u09b0 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2"
        } else {
            "\u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2"
        }
        // trialText comes from a three-way branch. When licensed is false it is one fixed text.
        // When licensed is true and the config has loaded, it embeds remoteConfig.trialDays, so a
        // value of 7 puts the number 7 at the front. When licensed is true and the config has not
        // loaded, it falls back to a text with no number. The highlighted flag swaps the fill
        // between a fixed color and primary at 18% alpha, while the border stays primary at 50%
        // alpha in both cases.
        Surface(
            shape = CircleShape,
            color = if (highlighted) AppColors.primary.copy(alpha = 0.18f) else Color(0xFFFEF3C7),
            border = BorderStroke(1.dp, AppColors.primary.copy(alpha = 0.5f))
        ) {
            // The text color follows the same highlighted flag as the fill, so both change
            // together. The explicit 14.sp replaces the font size from titleLarge but keeps that
            // style's other attributes.
            Text(
                text = trialText,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                style = MaterialTheme.typography.titleLarge,
                color = if (highlighted) AppColors.primary else Color(0xFF7A4E00),
                fontSize = 14.sp
            )
        }
        // ── 2. Action + instruction ──────────────────────────────
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading depends on licensed alone and ignores remoteConfig, unlike the badge
            // above and the instruction text below it.
            Text(
                text = if (licensed) "\u0986\u09aa\u09a8\u09be\u09b0 Gmail \u09a6\u09bf\u09df\u09c7 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8" else "\u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09c1\u09a8",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
            // This uses the same three-way split as the badge: licensed false gets a fixed text,
            // and licensed true embeds trialDays only when isRemoteLoaded is true, otherwise it
            // uses a variant without a number. So trialDays is read into visible text only after
            // the config reports that it has loaded.
            Text(
                text = if (!licensed) {
                    "\u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad Gmail \u09a6\u09bf\u09df\u09c7 \u09b2\u0997-\u0987\u09a8 \u0995\u09b0\u09c1\u09a8\u0964 \u09a8\u09a4\u09c1\u09a8 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u09a8\u09bf\u09a4\u09c7 \u09a8\u09bf\u099a\u09c7 WhatsApp-\u098f \u09ae\u09c7\u09b8\u09c7\u099c \u0995\u09b0\u09c1\u09a8\u0964"
                } else if (remoteConfig.isRemoteLoaded) {
                    "\u09a8\u09bf\u099a\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 Gmail \u09b2\u09bf\u0996\u09c7 ${remoteConfig.trialDays} \u09a6\u09bf\u09a8 \u09ab\u09cd\u09b0\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8 \u2014 \u0986\u0997\u09c7 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 \u09a5\u09be\u0995\u09b2\u09c7 \u09b8\u09cd\u09ac\u09df\u0982\u0995\u09cd\u09b0\u09bf\u09df\u09ad\u09be\u09ac\u09c7 \u09b2\u0997-\u0987\u09a8 \u09b9\u09ac\u09c7\u0964"
                } else {
                    "\u09a8\u09bf\u099a\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 Gmail \u09b2\u09bf\u0996\u09c7 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8 \u2014 \u0986\u0997\u09c7 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 \u09a5\u09be\u0995\u09b2\u09c7 \u09b8\u09cd\u09ac\u09df\u0982\u0995\u09cd\u09b0\u09bf\u09df\u09ad\u09be\u09ac\u09c7 \u09b2\u0997-\u0987\u09a8 \u09b9\u09ac\u09c7\u0964"
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // ── 3. Gmail input ───────────────────────────────────────
        OutlinedTextField(
            value = emailState.value,
            onValueChange = { emailState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("ইমেইল ঠিকানা") },
            placeholder = { Text("example@gmail.com") },
            leadingIcon = {
                Icon(
                    Icons.Filled.Email,
                    contentDescription = null,
                    tint = if (highlighted) AppColors.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
        // ── 4. Error message ─────────────────────────────────────
        if (status.errorMessageBn.isNotBlank()) {
            // The banner is composed only when errorMessageBn holds a non-whitespace character. An
            // empty or blank message drops the block entirely, so the column's spacing closes up
            // instead of leaving a gap.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = AppColors.error.copy(alpha = 0.12f),
                border = BorderStroke(1.dp, AppColors.error.copy(alpha = 0.4f))
            ) {
                // The text, fill and border all derive from AppColors.error, with the fill at 12%
                // alpha and the border at 40%, so the message text is the only fully opaque part
                // of the banner.
                Text(
                    text = status.errorMessageBn,
                    modifier = Modifier.padding(12.dp),
                    color = AppColors.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // ── 5. Primary button ────────────────────────────────────
        Button(
            onClick = { onAction(emailState.value) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !status.isSubmitting,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primaryButton,
                contentColor = Color.White
            )
        ) {
            // onClick passes emailState.value exactly as typed, with no trimming or validation
            // here. Because enabled is tied to !status.isSubmitting, repeated taps are blocked
            // while a submission is in progress. The button's content comes from
            // LicenseScreenLambda, which receives the same status, licensed and remoteConfig.
            LicenseScreenLambda(status, licensed, remoteConfig)
        }
        // ── 6. Support button (only when not yet licensed) ───────
        if (!licensed) {
            // This button is composed only while licensed is false, and unlike the primary button
            // it is never disabled by isSubmitting. It passes the current email text, which may be
            // empty, to openSupportChat along with context and remoteConfig.
            Button(
                onClick = { openSupportChat(context, remoteConfig, emailState.value) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF16A34A),
                    contentColor = Color.White
                )
            ) {
                // Like every other text in this card, the label is a string literal rather than a
                // resource lookup.
                Text("ওয়াটসঅ্যাপে সাপোর্ট")
            }
        }
        // ── 7. Privacy note ──────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, so only the
            // note beside it is announced.
            Icon(
                Icons.Filled.Shield,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // This note is static, reads no parameter, and is shown whether or not the card is
            // licensed.
            Text(
                "\u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09be\u0997\u09ac\u09c7 \u09a8\u09be \u2022 \u0995\u09c7\u09ac\u09b2 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u09af\u09be\u099a\u09be\u0987\u09df\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a8\u09bf\u09b0\u09be\u09aa\u09a6 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // ── 8. Help button ───────────────────────────────────────
        TextButton(
            onClick = { messageState.value = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The click only ever sets messageState to true and never sets it back to false here.
            // The label comes from LicenseHelpLabel, which receives licensed.
            LicenseHelpLabel(licensed)
        }
    }
}
