/*
 * Renders one of three blocks of setup controls, chosen by an integer mode, from flags in an
 * OverlayState and two caller-supplied click handlers. Mode 1 reuses mode 0 by building another
 * ActionContent with mode 0 and invoking it inside its own FlowRow, so the same buttons appear
 * there. Which control each handler drives depends on the mode, so callers must pass handlers that
 * match it.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.AppColors
import app.setup.OverlayState
import app.voice.StatusChip

/**
 * It holds only inputs and remembers nothing between compositions, so a new instance with the same
 * arguments draws the same controls.
 */
class ActionContent(
    val state: OverlayState,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val mode: Int
) {
    // mode 0: permission buttons, 1: notification/accessibility block, otherwise: keyboard setup card
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // The primary button is hidden once notification permission is granted, leaving
                // only the accessibility button. When permission is missing, both appear, primary
                // first.
                if (!state.notificationPermissionGranted) {
                    OutlinedButton(onClick = primaryAction) {
                        Text("সার্ভিস চালু করুন")
                    }
                }
                OutlinedButton(onClick = secondaryAction) {
                    // Its label is built from the whole state by AccessibilityButtonLabel rather
                    // than fixed here.
                    AccessibilityButtonLabel(state)
                }
            }
            1 -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u0993 \u098f\u0995\u09cd\u09b8\u09c7\u09b8\u09bf\u09ac\u09bf\u09b2\u09bf\u099f\u09bf (\u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4)",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        text = if (state.accessibilityEnabled) "\u0985\u099f\u09cb-\u09aa\u09c7\u09b8\u09cd\u099f/\u09b8\u09c7\u09a8\u09cd\u09a1 \u098f\u0995\u09cd\u09b8\u09c7\u09b8\u09bf\u09ac\u09bf\u09b2\u09bf\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7" else "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u099b\u09be\u09dc\u09be \u0985\u09a8\u09cd\u09af \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u0985\u099f\u09cb-\u09ac\u09b8\u09be\u09a4\u09c7 \u099a\u09be\u0987\u09b2\u09c7 Accessibility \u0985\u09a8 \u0995\u09b0\u09c1\u09a8",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Passing this hands the FlowRow's scope to the mode 0 block, so its one or two
                // buttons wrap onto new lines with 8 dp gaps when width runs out.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ActionContent(state, primaryAction, secondaryAction, 0)(this)
                }
            }
            else -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each chip gets the same flag for its text choice and its second argument, so
                    // the wording and the chip's status always agree.
                    val keyboardEnabled = state.keyboardEnabled
                    StatusChip(
                        if (keyboardEnabled) "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7" else "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u099a\u09be\u09b2\u09c1 \u09a8\u09c7\u0987",
                        keyboardEnabled
                    )
                    val isDefault = state.isDefaultKeyboard
                    StatusChip(
                        if (isDefault) "\u09a1\u09bf\u09ab\u09b2\u09cd\u099f \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09b8\u09c7\u099f" else "\u09a1\u09bf\u09ab\u09b2\u09cd\u099f \u09a8\u09df",
                        isDefault
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In this mode, primaryAction and secondaryAction drive the two keyboard
                    // buttons, which split the row width evenly through weight(1f).
                    Button(
                        onClick = primaryAction,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryButton)
                    ) {
                        Text("কিবোর্ড সেটিংস খুলুন")
                    }
                    // The secondary button stays disabled until the keyboard is enabled. For
                    // example, with keyboardEnabled false, only the primary button responds,
                    // whatever isDefaultKeyboard holds.
                    OutlinedButton(
                        onClick = secondaryAction,
                        modifier = Modifier.weight(1f),
                        enabled = state.keyboardEnabled
                    ) {
                        Text("ডিফল্ট হিসেবে সেট করুন")
                    }
                }
            }
        }
    }
}
