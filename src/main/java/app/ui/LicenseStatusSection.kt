/*
 * Shows a centred lock icon, a bold title and a smaller note that explain why licensed use is
 * blocked and what to do next. The title comes from the first matching case among the isEnabled
 * flag, the upgrade action, and the license snapshot combined with the remote trial settings. The
 * note comes from the admin note, or from the access state when that note is blank. Nothing is
 * reported back, so the caller must pass fresh values for the text to change.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.PlanType
import com.dradeno.pro.licensing.RemoteLicensingConfig

@Composable
private fun LicenseStatusSection(
    isEnabled: Boolean,
    upgradeAction: (() -> Unit)?,
    licenseStatus: LicenseStatusSnapshot,
    licensingConfig: RemoteLicensingConfig,
    freeTrialFlag: State<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so it has no content description; its tint follows the same
        // isEnabled switch as the title colour.
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = if (isEnabled) AppColorsForm.Accent else AppColorsForm.Warm
        )

        // Cases are checked in order and the first true one wins: isEnabled beats everything, then
        // a non-null upgradeAction. For example, accessState not ACTIVATION_REQUIRED,
        // freeTrialFlag false and isFreeTrialAvailable() true give the third case, where planType
        // TRIAL picks the first of its two texts and any other plan picks the second.
        val title: String = when {
            isEnabled -> "আপনার অ্যাকাউন্ট স্থগিত করা হয়েছে"
            upgradeAction != null -> "প্রো লাইসেন্স আপগ্রেড / অ্যাক্টিভ করুন"
            // Reading freeTrialFlag.value during composition makes Compose redraw this section
            // whenever that state changes.
            licenseStatus.accessState != LicenseAccessState.ACTIVATION_REQUIRED && !freeTrialFlag.value && licensingConfig.isFreeTrialAvailable() -> {
                if (licenseStatus.planType == PlanType.TRIAL) "আপনার ফ্রি ট্রায়াল শেষ — দয়া করে অ্যাক্টিভ করুন"
                else "আপনার লাইসেন্সের মেয়াদ শেষ — রিনিউ করুন"
            }
            else -> "অ্যাপটি ব্যবহার করতে লাইসেন্স অ্যাক্টিভ করুন"
        }

        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            color = if (isEnabled) AppColorsForm.Accent else AppColorsForm.Warm,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        // isBlank treats a whitespace-only note as missing, so a note of three spaces still shows
        // the default text for the access state.
        val note = if (licenseStatus.adminNote.isBlank()) {
            if (licenseStatus.accessState == LicenseAccessState.ACTIVATION_REQUIRED) {
                "এই Gmail-এ এখনো লাইসেন্স অ্যাক্টিভ নেই। নিচে প্যাকেজ বেছে নিয়ে WhatsApp-এ মেসেজ দিন।"
            } else {
                "পছন্দের প্যাকেজ বেছে নিয়ে পেমেন্ট করুন এবং অ্যাক্টিভ করতে নিচে WhatsApp-এ মেসেজ দিন।"
            }
        } else {
            "নোট: ${licenseStatus.adminNote}"
        }

        Text(
            text = note,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
