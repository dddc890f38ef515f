/*
 * Draws the voice-input part of a screen as a run of sibling composables: mode chips, optional
 * refine-style chips, a mic indicator with a status line, an editable text field, test-prompt
 * chips, an optional result card and, once text exists, language and text action buttons.
 * RecordingSection keeps no state of its own, and every value and callback comes from its caller.
 * The State fields are read during composition, so changes to them redraw this section. Clicks
 * only invoke the supplied callbacks.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bengali.Language
import app.common.AppColors
import app.voice.ModeType
import app.voice.VoiceState
import app.voice.VoiceStatusIndicator

/**
 * The caller builds this with current values, then invokes it from a composition that has a
 * ColumnScope, since it emits several children meant to stack vertically.
 */
class RecordingSection(
    val inputText: TextFieldValue,
    val onInputChange: (TextFieldValue) -> Unit,
    val result: Pair<String, String>?,
    val isDarkTheme: Boolean,
    val modeSelectorEnabled: Boolean,
    val mode: State<ModeType>,
    val refineStyle: State<Boolean>,
    val voiceState: VoiceState,
    val onMicClick: () -> Unit,
    val audioLevel: State<Float>,
    val pulseLevel: State<Float>,
    val elapsedSeconds: MutableIntState,
    val isBusy: Boolean,
    val onTestPrompt: (String, String) -> Unit,
    val onDismissResult: () -> Unit,
    val onLanguageClick: (Language) -> Unit,
    val onCheckText: () -> Unit,
    val onCopyText: () -> Unit
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ModeChips(isDarkTheme, modeSelectorEnabled, mode)
        }

        // Reading mode.value here ties this branch to the mode State, so switching to REFINE adds
        // the style chips on the next recomposition and leaving it removes them.
        if (mode.value == ModeType.REFINE) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                RefineStyleChips(refineStyle)
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The levels are unwrapped from their State at this point, so each new audio or pulse
            // value recomposes this section rather than only the indicator.
            VoiceStatusIndicator(
                voiceState,
                audioLevel.value,
                pulseLevel.value,
                onMicClick
            )

            // Neither when expression has an else branch, so VoiceState must stay limited to these
            // three cases, and adding one means adding a branch here and in statusColor. Only
            // RECORDING reads elapsedSeconds; with 12 elapsed, the line carries 12s.
            val statusText = when (voiceState) {
                VoiceState.IDLE -> "\u09ae\u09c1\u0996\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09ae\u09be\u0987\u0995\u09c7 \u099f\u09cd\u09af\u09be\u09aa \u0995\u09b0\u09c1\u09a8"
                VoiceState.RECORDING -> "\uD83D\uDD34 ${elapsedSeconds.intValue}s \u2022 \u09b2\u09be\u0987\u09ad \u09b2\u09c7\u0996\u09be \u09b9\u099a\u09cd\u099b\u09c7 (\u09a5\u09be\u09ae\u09be\u09a4\u09c7 \u099f\u09cd\u09af\u09be\u09aa \u0995\u09b0\u09c1\u09a8)"
                VoiceState.PROCESSING -> "\u2728 AI \u0995\u09a5\u09be \u0997\u09c1\u099b\u09bf\u09df\u09c7 \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u099b\u09c7..."
            }
            val statusColor = when (voiceState) {
                VoiceState.IDLE -> MaterialTheme.colorScheme.onSurfaceVariant
                // The light-theme recording color is a literal, while every other case comes from
                // AppColors or the theme.
                VoiceState.RECORDING -> if (isDarkTheme) AppColors.recordingDark else Color(0xFFB45309)
                VoiceState.PROCESSING -> if (isDarkTheme) AppColors.processingDark else AppColors.processingLight
            }
            Text(
                text = statusText,
                color = statusColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // The field shows inputText exactly as given, so onInputChange must hand each edit back as
        // the new inputText or typing has no visible effect. Height grows from three to six lines
        // before the field scrolls.
        OutlinedTextField(
            value = inputText,
            onValueChange = onInputChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { InputPlaceholder() },
            maxLines = 6,
            minLines = 3,
            shape = RoundedCornerShape(14.dp)
        )

        Text(
            text = "\u2728 \u099f\u09c7\u09b8\u09cd\u099f \u09aa\u09cd\u09b0\u09ae\u09cd\u09aa\u099f (\u09e7-\u099f\u09cd\u09af\u09be\u09aa\u09c7 AI \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be):",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TestPromptChips(voiceState, onTestPrompt, isBusy)
        }

        // A null result draws nothing. A pair is shown in a translucent bordered card whose
        // content and dismiss control come from ResultContent.
        if (result != null) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
                border = BorderStroke(1.dp, AppColors.resultBorder.copy(alpha = 0.6f))
            ) {
                ResultContent(result, onDismissResult)
            }
        }

        // The language and text actions only appear once the field has some text.
        if (inputText.text.isNotBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This draws one equal-width button per Language entry, in declaration order, and
                // each click passes that entry to onLanguageClick.
                for (item in Language.entries) {
                    // A button accepts clicks only when nothing is busy and the voice state is
                    // IDLE. For example, during RECORDING every language button is disabled even
                    // if isBusy is false.
                    val enabled = !isBusy && voiceState == VoiceState.IDLE
                    OutlinedButton(
                        onClick = { onLanguageClick(item) },
                        modifier = Modifier.weight(1f),
                        enabled = enabled
                    ) {
                        LanguageButtonLabel(item)
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the language buttons, these two have no enabled flag, so they stay
                // clickable while recording or busy as long as the field holds non-blank text.
                OutlinedButton(
                    onClick = onCheckText,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("🔍 পেস্ট করা টেক্সট যাচাই করুন (Check Text)")
                }
                OutlinedButton(
                    onClick = onCopyText,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("🚀 গুছিয়ে নেওয়া বাংলা কপি করুন")
                }
            }
        }
    }
}
