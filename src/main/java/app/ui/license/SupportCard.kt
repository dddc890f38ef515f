/*
 * Draws a full-width, scrollable support card whose body depends on expanded. When expanded, it
 * shows the active-license summary and a button that calls onSupportClick and then onJoinClick.
 * When collapsed, it shows the license status summary and one contact button. That button opens
 * the configured support-group link if there is one, and otherwise opens WhatsApp with the
 * configured digits. highlighted only changes colours and the icon tint, and it is passed on to
 * both summaries. The close icon, the bottom text button and the expanded action all call
 * onSupportClick, because the card keeps no state of its own.
 */
package app.ui.license

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig
import theme.AppColors

/**
 * Support card: header, status panel and the matching contact action.
 */
@Composable
internal fun SupportCard(
    context: Context,
    status: LicenseStatusSnapshot,
    config: RemoteLicensingConfig,
    onSupportClick: () -> Unit,
    onJoinClick: () -> Unit,
    expanded: Boolean,
    highlighted: Boolean,
) {
    // The inner column scrolls vertically, so content taller than the space it is given can still
    // be reached.
    Card(modifier = Modifier.fillMaxWidth()) {
        // Padding comes after verticalScroll in the modifier chain, so the 18dp padding sits
        // inside the scrolling content and scrolls with it instead of framing the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the icon-and-title group to the start of the header row and the
            // close button to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon depends only on expanded. The tint checks expanded first, so
                    // highlighted matters only when the card is collapsed; for example,
                    // expanded=false with highlighted=true gives ExpandMore tinted with
                    // highlightedIcon.
                    Icon(
                        imageVector = if (expanded) Icons.Rounded.Check else Icons.Rounded.ExpandMore,
                        contentDescription = null,
                        tint = if (expanded) AppColors.activeIcon else if (highlighted) AppColors.highlightedIcon else AppColors.defaultIcon,
                        modifier = Modifier.size(22.dp),
                    )

                    // ifBlank switches to the built-in title when the configured title is empty or
                    // only whitespace.
                    val headTitle = config.supportGroupTitle.ifBlank {
                        "\u0985\u09ab\u09bf\u09b6\u09bf\u09df\u09be\u09b2 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa"
                    }
                    Text(
                        text = headTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // The close button does not collapse the card itself; it only calls onSupportClick
                // and leaves any change to expanded to the caller.
                IconButton(onClick = onSupportClick, modifier = Modifier.size(32.dp)) {
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
                }
            }

            // The divider uses the theme outline at 25% alpha, which is fainter than the 45%
            // outline used for the collapsed panel border.
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))

            // expanded chooses between the active-license layout and the status-plus-contact
            // layout, and it also drives the header icon above.
            if (expanded) {
                // The accent colour is used at 14% alpha for the fill and 45% for the border
                // around the active summary.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = AppColors.activeAccent.copy(alpha = 0.14f),
                    border = BorderStroke(1.dp, AppColors.activeAccent.copy(alpha = 0.45f)),
                ) {
                    LicenseActiveSummary(highlighted = highlighted)
                }
                // Both callbacks run in the same click, in this order: onSupportClick first, then
                // onJoinClick.
                Button(
                    onClick = {
                        onSupportClick()
                        onJoinClick()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.actionButton, contentColor = Color.White),
                ) {
                    Text(text = SupportCardTexts.SUPPORT_GROUP_BUTTON)
                }
            } else {
                // The panel fill is one of two fixed ARGB values chosen by highlighted. The border
                // is AppColors.highlightedBorder or the theme outline at 45% alpha.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = Color(if (highlighted) 0xFF0B1322 else 0xFFF1F5F9),
                    border = BorderStroke(
                        1.dp,
                        if (highlighted) AppColors.highlightedBorder else MaterialTheme.colorScheme.outline.copy(alpha = 0.45f),
                    ),
                ) {
                    // The summary gets the raw config and status, so any formatting of license
                    // details happens inside LicenseStatusSummary.
                    LicenseStatusSummary(config = config, status = status, highlighted = highlighted)
                }
                if (config.supportGroupUrl.isNotBlank()) {
                    // Links without a known scheme are opened as https
                    val supportUrl =
                        config.supportGroupUrl.trim()
                            .let { url ->
                                if (url.startsWith("http://", ignoreCase = true) ||
                                    url.startsWith("https://", ignoreCase = true) ||
                                    url.startsWith("tg://", ignoreCase = true)
                                ) url else "https://$url"
                            }
                    // The lambda captures the normalised supportUrl, so openLink always receives
                    // the trimmed, scheme-prefixed form.
                    Button(
                        onClick = { openLink(context, supportUrl) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.actionButton, contentColor = Color.White),
                    ) {
                        Text(text = SupportCardTexts.SUPPORT_GROUP_BUTTON)
                    }
                } else {
                    // This notice appears only when no support link is configured, and it sits
                    // directly above the WhatsApp button.
                    Text(
                        text = "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa\u09c7\u09b0 \u09b2\u09bf\u0982\u0995 \u098f\u0996\u09a8\u09cb \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09a8\u09bf\u0964 \u099c\u09b0\u09c1\u09b0\u09bf \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u09a8\u09bf\u099a\u09c7\u09b0 \u09ac\u09be\u099f\u09a8\u09c7 \u099a\u09be\u09aa \u09a6\u09bf\u09df\u09c7 \u09b8\u09b0\u09be\u09b8\u09b0\u09bf WhatsApp-\u098f \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8\u0964",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Only the digits of the configured number are used; a default number stands in when none remain
                    val whatsappNumber = config.whatsappNumber.filter { ch -> ch.isDigit() }.ifBlank { "8800000000000" }
                    // whatsappNumber holds digits only; for example, a configured "+1 (23) 45"
                    // reaches openWhatsApp as "12345". This button uses a fixed green colour
                    // instead of AppColors.actionButton.
                    Button(
                        onClick = { openWhatsApp(context, whatsappNumber) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF16A34A), contentColor = Color.White),
                    ) {
                        Text(text = "WhatsApp")
                    }
                }
            }

            // This button is shown in both states and aligned to the column's end. Like the close
            // icon, it only calls onSupportClick.
            TextButton(
                onClick = onSupportClick,
                modifier = Modifier.align(Alignment.End),
            ) {
                // The label comes from SupportCardTexts, like the support-group button labels, so
                // all of that wording lives in one place.
                Text(text = SupportCardTexts.TEXT_CONFIRM_ENGLISH)
            }
        }
    }
}
