/*
 * The setup screen's dictation widgets under the app.voice names its cards import: StatusChip (a status pill,
 * UiHelpers.StatusBadge) and VoiceStatusIndicator (the mic button with its level ring, UiHelpers.VoiceStatusIndicator).
 */
package app.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.errors.UiHelpers
import functions.fn0

@Composable
fun StatusChip(text: String, active: Boolean) = UiHelpers.StatusBadge(text, active, currentComposer, 0)

@Composable
fun VoiceStatusIndicator(voiceState: VoiceState, level: Float, waveAmplitude: Float, onClick: () -> Unit) =
    UiHelpers.VoiceStatusIndicator(voiceState, level, waveAmplitude, remember(onClick) { fn0(onClick) }, currentComposer, 0)
