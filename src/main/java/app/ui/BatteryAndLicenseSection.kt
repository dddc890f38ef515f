/*
 * Shows a system health check and a licence summary card. SystemHealthSection draws a
 * run-check button that is disabled while isChecking. Once a SystemHealthReport exists, it lists
 * the report's indicators, the battery state with a settings shortcut and the API status.
 * LicenseStatusSection draws a clickable card that flips detailsExpanded and a button that sets
 * showLicenseDialog to true. The caller owns both MutableState values and reads them to show the
 * details or the dialog.
 */
package app.ui

import app.errors.UiHelpers
import app.ui.theme.AppColors
import app.setup.SystemHealthReport
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.SystemHealthSection(
    isChecking: Boolean,
    onRunCheck: () -> Unit,
    report: SystemHealthReport?,
    onBatteryClick: () -> Unit
) {
    // Disabling the button while isChecking stops a second check from starting before the first
    // one finishes.
    Button(
        onClick = onRunCheck,
        modifier = Modifier.fillMaxWidth(),
        enabled = !isChecking,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Brand)
    ) {
        RunCheckLabel(isChecking)
    }
    // With a null report, which is the case before any check has run, only the button is drawn.
    if (report != null) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                HealthIndicators(report)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val batteryUnrestricted = report.batteryUnrestricted
                UiHelpers.StatusLine(
                    if (batteryUnrestricted) "ব্যাটারি Unrestricted"
                    else "Battery Optimized (বাবল বন্ধ হতে পারে)",
                    isGood = batteryUnrestricted
                )
                // The settings shortcut appears only when battery optimisation is on, because that
                // is the case that can stop the bubble.
                if (!batteryUnrestricted) {
                    TextButton(onClick = onBatteryClick) {
                        Text("ব্যাটারি সেটিংস খুলুন")
                    }
                }
            }
            // The report supplies both the message and whether it counts as good.
            UiHelpers.StatusLine(report.apiStatusMessage, report.apiOk)
        }
    }
}

@Composable
fun ColumnScope.LicenseStatusSection(
    snapshot: LicenseStatusSnapshot,
    darkTheme: Boolean,
    detailsExpanded: MutableState<Boolean>,
    showLicenseDialog: MutableState<Boolean>
) {
    // The card's colours and the locked flag all come from this config and the snapshot's access
    // state.
    val config = snapshot.config
    // Paid-only support is locked until the licence is an active paid one
    val paidOnlyLocked = config.supportPaidOnly && snapshot.accessState != LicenseAccessState.PAID_ACTIVE
    val shape = RoundedCornerShape(14.dp)
    // In dark theme the fixed translucent colour and the accent border ignore the Material scheme.
    // In light theme the colours come from the scheme.
    val containerColor = if (darkTheme) Color(0xAA1E293B) else MaterialTheme.colorScheme.surface
    val borderColor = if (darkTheme) AppColors.primary.copy(alpha = 0.45f)
    else MaterialTheme.colorScheme.outline.copy(alpha = 0.55f)
    // Each tap inverts the shared flag, so two taps return it to its starting value.
    Surface(
        onClick = { detailsExpanded.value = !detailsExpanded.value },
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = containerColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        LicenseSummary(darkTheme, paidOnlyLocked, config)
    }
    // This only sets the flag to true, and nothing in this section sets it back to false.
    UiHelpers.LicenseActionButton(onClick = { showLicenseDialog.value = true })
}
