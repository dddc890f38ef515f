/*
 * Emits the speech settings straight into the caller's layout with no container of its own: a
 * heading, language chips in a wrapping row, an auto-stop switch and, only when that switch is on,
 * a silence-duration text and slider. autoStop serves both as the switch state and as the gate for
 * the slider. silenceSeconds supplies the seconds shown in both texts and the slider position.
 * Changes flow back out through onAutoStopChange, onSilenceSecondsChange and onLanguageChange.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.voice.UserLanguage
import kotlin.math.roundToInt

/**
 * Body of the speech settings SectionCard: language chips, auto-stop switch and
 * silence-duration slider.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SpeechSettingsContent(
    autoStop: Boolean,
    silenceSeconds: Int,
    onAutoStopChange: (Boolean) -> Unit,
    onSilenceSecondsChange: (Int) -> Unit,
    language: UserLanguage,
    onLanguageChange: (UserLanguage) -> Unit
) {
    Text(
        text = "\u0995\u09a5\u09be \u09ac\u09b2\u09be\u09b0 \u09ad\u09be\u09b7\u09be:",
        style = MaterialTheme.typography.labelLarge
    )

    // FlowRow moves chips onto a new line when they overflow the width and spaces them 8dp
    // horizontally; it requires the ExperimentalLayoutApi opt-in declared on the function.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        LanguageChips(language, onLanguageChange)
    }

    // autoStop is passed as the switch's state and onAutoStopChange as its toggle callback; the subtitle
    // embeds silenceSeconds only when autoStop is true.
    SettingsSwitchRow(
        "\u0995\u09a5\u09be \u09a5\u09be\u09ae\u09b2\u09c7 \u0985\u099f\u09cb \u09ac\u09a8\u09cd\u09a7 \u09b9\u09ac\u09c7",
        if (autoStop) "\u09ac\u09b2\u09be \u09a5\u09be\u09ae\u09b2\u09c7 $silenceSeconds \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09b0 \u0985\u099f\u09cb \u09aa\u09cd\u09b0\u09b8\u09c7\u09b8 \u09b9\u09ac\u09c7"
        else "\u0985\u09ab (\u09ae\u09cd\u09af\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b2\u09bf \u099f\u09cd\u09af\u09be\u09aa \u0995\u09b0\u09c7 \u09a5\u09be\u09ae\u09be\u09a4\u09c7 \u09b9\u09ac\u09c7)",
        autoStop,
        onAutoStopChange
    )

    if (autoStop) {
        Text(
            text = "\u09a8\u09c0\u09b0\u09ac\u09a4\u09be\u09b0 \u09b8\u09ae\u09df: $silenceSeconds \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1",
            style = MaterialTheme.typography.labelMedium
        )
        // A valueRange of 2f..20f with steps = 17 gives 17 interior stops plus both ends, which is
        // 19 positions one second apart (2, 3, …, 20). onValueChange rounds the float, so 6.9999
        // becomes 7. The slider only moves if the caller feeds the new value back in as
        // silenceSeconds.
        Slider(
            value = silenceSeconds.toFloat(),
            onValueChange = { onSilenceSecondsChange(it.roundToInt()) },
            valueRange = 2f..20f,
            steps = 17
        )
    }
}
