/*
 * Builds the fallback and speed settings as controls placed directly in the caller's Column. These
 * are one full-width chip per ApiSettings value, two on/off rows, a single-line model name field,
 * and two more on/off rows for automatic fallback and turbo mode. Values come in as parameters and
 * changes go out through the paired callbacks, so the caller owns all of the state.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bengali.ApiSettings

@Composable
fun ColumnScope.FallbackSettingsSection(
    contextAwareEnabled: Boolean,
    onContextAwareToggle: (Boolean) -> Unit,
    banglishEnabled: Boolean,
    onBanglishToggle: (Boolean) -> Unit,
    customModelId: String,
    onCustomModelIdChange: (String) -> Unit,
    autoQuotaSwitch: Boolean,
    onAutoQuotaSwitchChange: (Boolean) -> Unit,
    turboModeEnabled: Boolean,
    onTurboModeChange: (Boolean) -> Unit,
    selectedModel: ApiSettings,
    onSelectModel: (ApiSettings) -> Unit
) {
    // Exactly one chip is selected, because selectedModel is a non-null ApiSettings value. The
    // chips sit in the caller's column with no wrapper, so the spacing between them comes from
    // that column.
    ApiSettings.entries.forEach { item ->
        val selectedChoice = selectedModel == item
        FilterChip(
            selected = selectedChoice,
            onClick = { onSelectModel(item) },
            label = {
                Text(item.name)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }

    SwitchRow(
        title = "অ্যাপ-ভিত্তিক স্মার্ট টোন (Context-Aware)",
        subtitle = "Gmail, Outlook বা LinkedIn-এ কথা বললে স্বয়ংক্রিয়ভাবে অফিসিয়াল ও বিনয়ী টোন ব্যবহার করবে",
        checked = contextAwareEnabled,
        onCheckedChange = onContextAwareToggle
    )

    SwitchRow(
        title = "Banglish টেকনিক্যাল ইংরেজি শব্দ রক্ষা",
        subtitle = "invoice, presentation, meeting, delivery-এর মতো ইংরেজি শব্দগুলো ইংরেজি বানানেই রাখবে",
        checked = banglishEnabled,
        onCheckedChange = onBanglishToggle
    )

    // singleLine keeps the model name on one line; each edit passes the field's text to
    // onCustomModelIdChange as it stands.
    OutlinedTextField(
        value = customModelId,
        onValueChange = onCustomModelIdChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Fallback model") },
        placeholder = { Text("Model name") },
        singleLine = true
    )

    SwitchRow(
        title = "অটো কোটা সুইচ (Auto Fallback)",
        subtitle = "এক মডেলের কোটা/সার্ভার ত্রুটি হলে স্বয়ংক্রিয়ভাবে ব্যাকআপ মডেলে চেষ্টা করবে",
        checked = autoQuotaSwitch,
        onCheckedChange = onAutoQuotaSwitchChange
    )

    SwitchRow(
        title = "⚡ Ultra-Fast Turbo Mode",
        subtitle = "সর্বনিম্ন ল্যাটেন্সির জন্য দ্রুত রেসপন্স মোড ব্যবহার করবে",
        checked = turboModeEnabled,
        onCheckedChange = onTurboModeChange
    )
}
