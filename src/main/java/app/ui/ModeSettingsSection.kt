/*
 * Shows the mode settings as controls placed straight into the caller's Column: a chip row for
 * every ModeType, style chips for every AiWritingMode only while REFINE is selected, a chip row
 * for every TranslationOption, two on/off rows and a custom prompt field. It holds no state of its
 * own. Each control shows the value passed in and reports a change through its callback, so the
 * caller must store the new value and recompose before the selection moves.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.voice.ModeType
import app.bengali.AiWritingMode
import app.common.TranslationOption

/**
 * The opt-in is needed because FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.ModeSettingsSection(
    voiceMode: ModeType,
    contextAwareEnabled: Boolean,
    onContextAwareToggle: (Boolean) -> Unit,
    banglishEnabled: Boolean,
    onBanglishToggle: (Boolean) -> Unit,
    promptText: String,
    onPromptChange: (String) -> Unit,
    onModeChange: (ModeType) -> Unit,
    writingMode: AiWritingMode,
    onWritingModeChange: (AiWritingMode) -> Unit,
    translationOption: TranslationOption,
    onTranslationOptionChange: (TranslationOption) -> Unit
) {

    Text("প্রধান মোড:", style = MaterialTheme.typography.labelLarge)

    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // entries lists every constant in declaration order, so a newly added mode gets a chip
        // labelled with its enum name and needs no change here.
        ModeType.entries.forEach { mode ->
            FilterChip(
                selected = voiceMode == mode,
                onClick = { onModeChange(mode) },
                label = { Text(mode.name) }
            )
        }
    }

    // Style choices are only offered in refine mode
    if (voiceMode == ModeType.REFINE) {
        Text("স্টাইল বেছে নিন:", style = MaterialTheme.typography.labelLarge)

        // Each style chip fills the width and the chips stack vertically, unlike the mode and
        // translation rows, which wrap.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            AiWritingMode.entries.forEach { selectableItem ->
                val selectedChoice = writingMode == selectableItem

                FilterChip(
                    selected = selectedChoice,
                    onClick = { onWritingModeChange(selectableItem) },
                    label = { Text(selectableItem.name) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    // The translation row is always shown, whatever mode is selected.
    Text("ঐচ্ছিক অনুবাদ (Translate):", style = MaterialTheme.typography.labelLarge)

    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Because translationOption is a non-null enum value, exactly one of these chips is
        // selected at any time.
        TranslationOption.entries.forEach { translationItem ->
            FilterChip(
                selected = translationOption == translationItem,
                onClick = { onTranslationOptionChange(translationItem) },
                label = { Text(translationItem.name) }
            )
        }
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

    // maxLines = 3 limits how many lines the field shows at once, not how much text onPromptChange
    // may receive.
    OutlinedTextField(
        value = promptText,
        onValueChange = onPromptChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Custom prompt") },
        placeholder = { Text("Optional") },
        maxLines = 3
    )
}
