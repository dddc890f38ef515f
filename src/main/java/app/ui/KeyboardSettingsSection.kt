/*
 * Lays out the keyboard settings inside the caller's column. Each control reads its current value
 * from a State passed in and writes changes straight to an AppSettings setter, so the section
 * keeps no state of its own and redraws when those States change. Controls are composed top to
 * bottom in a fixed order. The volume slider appears only while key sound is on, and the reset
 * button only while backgroundImagePath is not blank. The choose and reset actions are handed back to the
 * caller through onPickBackground and onRemoveBackground.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prefs.AppSettings
import kotlin.math.roundToInt

/**
 * Keyboard customization card content: input toggles, haptic strength, key sound,
 * keyboard height, one-handed mode, key chrome, system theme following and the action buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.KeyboardSettingsSection(
    keyboardAutoLayout: State<Boolean>,
    banglaDigitsNumericField: State<Boolean>,
    keyPopupPreviewEnabled: State<Boolean>,
    doubleSpacePeriodEnabled: State<Boolean>,
    keyboardShowNumberRow: State<Boolean>,
    hapticIntensity: State<Int>,
    keySoundEnabled: State<Boolean>,
    keySoundVolume: State<Float>,
    keyboardHeightPercent: State<Int>,
    oneHandedMode: State<Int>,
    keyBorderEnabled: State<Boolean>,
    keyCornerRadius: State<Int>,
    keyboardFollowSystemTheme: State<Boolean>,
    onPickBackground: () -> Unit,
    onRemoveBackground: () -> Unit,
    backgroundImagePath: State<String>
) {
    // Every SwitchRow takes its checked value from the matching State and a setter method
    // reference, which must accept a single Boolean. The switch therefore moves only when that
    // State reflects the new value.
    SwitchRow(
        title = "\u0987\u09a8\u09aa\u09c1\u099f-\u099f\u09be\u0987\u09aa \u0985\u09a8\u09c1\u09af\u09be\u09df\u09c0 \u0985\u099f\u09cb \u09b2\u09c7\u0986\u0989\u099f",
        detail = "\u09a8\u09ae\u09cd\u09ac\u09b0, \u09ab\u09cb\u09a8 \u09a1\u09be\u09df\u09be\u09b2\u09aa\u09cd\u09af\u09be\u09a1, \u0987\u09ae\u09c7\u0987\u09b2 (@) \u0993 URL (/) \u09ab\u09bf\u09b2\u09cd\u09a1 \u099a\u09bf\u09a8\u09c7 \u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u0986\u09aa\u09a8\u09be\u0986\u09aa\u09a8\u09bf \u09ac\u09a6\u09b2\u09be\u09ac\u09c7",
        checked = keyboardAutoLayout.value,
        onCheckedChange = AppSettings::setKeyboardAutoLayout
    )

    SwitchRow(
        title = "\u09a8\u09ae\u09cd\u09ac\u09b0 \u09ab\u09bf\u09b2\u09cd\u09a1\u09c7 \u09ac\u09be\u0982\u09b2\u09be \u0985\u0999\u09cd\u0995 (\u09e7\u09e8\u09e9)",
        detail = "\u09ac\u09a8\u09cd\u09a7 \u09a5\u09be\u0995\u09b2\u09c7 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09ab\u09bf\u09b2\u09cd\u09a1\u09c7 \u09b8\u09ac\u09b8\u09ae\u09df \u0987\u0982\u09b0\u09c7\u099c\u09bf 0-9 \u09a6\u09c7\u0996\u09be\u09ac\u09c7 (\u09ac\u09cd\u09af\u09be\u0982\u0995/\u09ab\u09b0\u09cd\u09ae\u09c7 \u09a8\u09bf\u09b0\u09be\u09aa\u09a6)",
        checked = banglaDigitsNumericField.value,
        onCheckedChange = AppSettings::setBanglaDigitsNumericField
    )

    SwitchRow(
        title = "\u0995\u09c0-\u09aa\u09cd\u09b0\u09c7\u09b8 \u09aa\u09aa\u0986\u09aa \u09aa\u09cd\u09b0\u09bf\u09ad\u09bf\u0989",
        detail = "\u09ac\u09cb\u09a4\u09be\u09ae\u09c7 \u099a\u09be\u09aa \u09a6\u09bf\u09b2\u09c7 \u0993\u09aa\u09b0\u09c7 \u0985\u0995\u09cd\u09b7\u09b0 \u09ac\u09dc \u09b9\u09df\u09c7 \u09ad\u09c7\u09b8\u09c7 \u0989\u09a0\u09ac\u09c7 (\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u099b\u09be\u09dc\u09be)",
        checked = keyPopupPreviewEnabled.value,
        onCheckedChange = AppSettings::setKeyPopupPreviewEnabled
    )

    SwitchRow(
        title = "\u09a1\u09ac\u09b2-\u09b8\u09cd\u09aa\u09c7\u09b8 = \u09a6\u09be\u0981\u09dc\u09bf (\u0964) / \u09a1\u099f (.)",
        detail = "\u09a6\u09cd\u09b0\u09c1\u09a4 \u09a6\u09c1\u0987\u09ac\u09be\u09b0 \u09b8\u09cd\u09aa\u09c7\u09b8 \u09a6\u09bf\u09b2\u09c7 \u09b8\u09cd\u09ac\u09df\u0982\u0995\u09cd\u09b0\u09bf\u09df\u09ad\u09be\u09ac\u09c7 \u09ac\u09bf\u09b0\u09be\u09ae\u099a\u09bf\u09b9\u09cd\u09a8 \u09ac\u09b8\u09ac\u09c7",
        checked = doubleSpacePeriodEnabled.value,
        onCheckedChange = AppSettings::setDoubleSpacePeriodEnabled
    )

    SwitchRow(
        title = "\u0989\u09aa\u09b0\u09c7 \u0986\u09b2\u09be\u09a6\u09be \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b8\u09be\u09b0\u09bf (\u09e7\u2013\u09e6)",
        detail = "\u0985\u0995\u09cd\u09b7\u09b0\u09c7\u09b0 \u0993\u09aa\u09b0\u09c7 \u09b8\u09be\u09b0\u09cd\u09ac\u0995\u09cd\u09b7\u09a3\u09bf\u0995 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09b8\u09be\u09b0\u09bf \u09a6\u09c7\u0996\u09be\u09ac\u09c7",
        checked = keyboardShowNumberRow.value,
        onCheckedChange = AppSettings::setKeyboardShowNumberRow
    )

    Text(
        "\u09b9\u09cd\u09af\u09be\u09aa\u099f\u09bf\u0995 \u09ad\u09be\u0987\u09ac\u09cd\u09b0\u09c7\u09b6\u09a8 \u09a4\u09c0\u09ac\u09cd\u09b0\u09a4\u09be:",
        style = MaterialTheme.typography.labelLarge
    )
    // FlowRow wraps the chips onto further lines when width runs out, with 8dp between them; the
    // chips receive the State itself rather than its value.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        HapticIntensityChips(hapticIntensity)
    }

    SwitchRow(
        title = "\u0995\u09c0-\u09b8\u09be\u0989\u09a8\u09cd\u09a1 (\u099f\u09cd\u09af\u09be\u09aa\u09c7 \u09b6\u09ac\u09cd\u09a6)",
        detail = "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u099a\u09be\u09aa \u09a6\u09bf\u09b2\u09c7 \u09b9\u09be\u09b2\u0995\u09be \u0995\u09cd\u09b2\u09bf\u0995 \u09b6\u09ac\u09cd\u09a6 \u0995\u09b0\u09ac\u09c7",
        checked = keySoundEnabled.value,
        onCheckedChange = AppSettings::setKeySoundEnabled
    )

    // Hiding the volume controls leaves the saved volume untouched, so turning key sound back on
    // shows the previous level.
    if (keySoundEnabled.value) {
        // The stored fraction is shown as a percent by multiplying by 100 and rounding, so 0.347
        // reads 35%.
        Text(
            "\u09b8\u09be\u0989\u09a8\u09cd\u09a1 \u09ad\u09b2\u09bf\u0989\u09ae: ${(keySoundVolume.value * 100).roundToInt()}%",
            style = MaterialTheme.typography.labelMedium
        )
        // Because the range starts at 0.1, this slider never sends a value below 10%. With no
        // steps set, it emits continuous floats while dragging.
        Slider(
            value = keySoundVolume.value,
            onValueChange = AppSettings::setKeySoundVolume,
            valueRange = 0.1f..1f
        )
    }

    // The label reads the saved Int, so it shows the truncated percent rather than the raw thumb
    // position.
    Text(
        "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7\u09b0 \u0989\u099a\u09cd\u099a\u09a4\u09be: ${keyboardHeightPercent.value}%",
        style = MaterialTheme.typography.labelMedium
    )
    // The stored value is an Int, so each dragged float is truncated by toInt: 99.8 is saved as
    // 99, and 120 is reached only at the very end of the track.
    Slider(
        value = keyboardHeightPercent.value.toFloat(),
        onValueChange = { AppSettings.setKeyboardHeightPercent(it.toInt()) },
        valueRange = 80f..120f
    )

    Text(
        "\u098f\u0995-\u09b9\u09be\u09a4\u09c7 \u09ae\u09cb\u09a1 (One-Handed):",
        style = MaterialTheme.typography.labelLarge
    )
    // Same wrapping FlowRow as the haptic chips, with the one-handed mode State passed through
    // whole.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OneHandedModeChips(oneHandedMode)
    }

    SwitchRow(
        title = "\u0995\u09c0 \u09ac\u09b0\u09cd\u09a1\u09be\u09b0 (\u09ac\u09cb\u09a4\u09be\u09ae\u09c7\u09b0 \u09b8\u09c0\u09ae\u09be\u09b0\u09c7\u0996\u09be)",
        detail = "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09b2\u09c7 \u09ae\u09b8\u09c3\u09a3 \u09ac\u09b0\u09cd\u09a1\u09be\u09b0\u09b2\u09c7\u09b8 \u0995\u09c0 \u09a6\u09c7\u0996\u09be\u09ac\u09c7",
        checked = keyBorderEnabled.value,
        onCheckedChange = AppSettings::setKeyBorderEnabled
    )

    Text(
        "\u0995\u09c0-\u09b0 \u0997\u09cb\u09b2\u09be\u0995\u09be\u09b0\u09a4\u09be (Corner Radius): ${keyCornerRadius.value}dp",
        style = MaterialTheme.typography.labelMedium
    )
    // Truncates like the height slider over 4 to 16: dragging to 7.9 saves 7, and the label above
    // shows that Int followed by dp.
    Slider(
        value = keyCornerRadius.value.toFloat(),
        onValueChange = { AppSettings.setKeyCornerRadius(it.toInt()) },
        valueRange = 4f..16f
    )

    SwitchRow(
        title = "\u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae \u09a1\u09be\u09b0\u09cd\u0995/\u09b2\u09be\u0987\u099f \u0985\u09a8\u09c1\u09b8\u09b0\u09a3",
        detail = "\u09ab\u09cb\u09a8\u09c7\u09b0 \u09a1\u09be\u09b0\u09cd\u0995 \u09ae\u09cb\u09a1 \u099a\u09be\u09b2\u09c1/\u09ac\u09a8\u09cd\u09a7 \u09b9\u09b2\u09c7 \u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u09a5\u09bf\u09ae \u0986\u09aa\u09a8\u09be\u0986\u09aa\u09a8\u09bf \u09ae\u09be\u09a8\u09bf\u09df\u09c7 \u09a8\u09c7\u09ac\u09c7",
        checked = keyboardFollowSystemTheme.value,
        onCheckedChange = AppSettings::setKeyboardFollowSystemTheme
    )

    // Both buttons carry weight(1f). When reset is visible, each takes half the width left after
    // the 8dp gap; when reset is hidden, the choose button fills the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Clicking only calls the caller's callback; any new chosen value has to come back through
        // the backgroundImagePath State.
        OutlinedButton(
            onClick = onPickBackground,
            modifier = Modifier.weight(1f)
        ) { ChooseButtonContent(backgroundImagePath) }

        // The reset button is only offered once something has been chosen
        if (!backgroundImagePath.value.isBlank()) {
            // isBlank counts an empty or whitespace-only value as nothing chosen, so a value of
            // three spaces also hides this button.
            OutlinedButton(
                onClick = onRemoveBackground,
                modifier = Modifier.weight(1f)
            ) { ResetButtonContent() }
        }
    }
}
