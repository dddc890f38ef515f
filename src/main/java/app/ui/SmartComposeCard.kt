/*
 * Renders the smart compose settings as a column of rows driven by values fixed when the card is
 * constructed, plus two MutableState holders that the caller owns. Only the typed key and its
 * visibility flag are read from state, so typing or unmasking recomposes the card in place. Toggle
 * values, saved-key status and test state change only when the caller builds a new card. Every
 * user action leaves through a callback, and the save and test buttons send out the current text
 * of keyInput.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.components.GeminiToggleContent
import app.components.KeyStatusText
import app.model.KeyTestState
import app.theme.AccentColor
import app.widgets.KeyFieldPlaceholder
import app.widgets.TestKeyButtonContent

/**
 * Content of the smart compose section card:
 *   - key status row with a header action button
 *   - context-aware and Banglish toggles
 *   - API key input with visibility toggle
 *   - save / test buttons and the result of the last key test
 *   - clear button when a key is saved
 */
class SmartComposeCard(
    private val contextAware: Boolean,
    private val onContextAwareChange: (Boolean) -> Unit,
    private val banglishEnabled: Boolean,
    private val onBanglishChange: (Boolean) -> Unit,
    private val keyTestState: KeyTestState,
    private val apiKeySet: Boolean,
    private val onSaveKey: (String) -> Unit,
    private val maskedKey: String,
    private val onOpenApiKeyPage: () -> Unit,
    private val keyInput: MutableState<String>,
    private val keyVisible: MutableState<Boolean>,
    private val onTestKey: (String) -> Unit
) {
    /**
     * This is a member extension on ColumnScope, so it can only be called where both this card and
     * a Column receiver are in scope. It reads keyInput.value and keyVisible.value, which
     * subscribes this composition to those two states.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Key status
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The masked key is appended to the saved-key text only when apiKeySet is true. The same
            // flag is also passed on, so the text and the flag always agree.
            KeyStatusText(
                if (apiKeySet) "Key সংরক্ষিত: " + maskedKey else "Key সেট করা নেই",
                apiKeySet
            )
            // The header button holds no logic of its own and calls the caller's action directly.
            TextButton(onClick = onOpenApiKeyPage) { HeaderActionLabel() }
        }

        // The switch shows the contextAware value given at construction. A flip is reported
        // through onContextAwareChange and stays invisible until the caller supplies a new value.
        GeminiToggleContent("অ্যাপ-ভিত্তিক স্মার্ট টোন (Context-Aware)",
            "Gmail, Outlook বা LinkedIn-এ কথা বললে স্বয়ংক্রিয়ভাবে অফিসিয়াল ও বিনয়ী টোন ব্যবহার করবে",
            contextAware, onContextAwareChange)
        // This toggle behaves like the one above, with banglishEnabled as its value and
        // onBanglishChange as its callback.
        GeminiToggleContent("Banglish টেকনিক্যাল ইংরেজি শব্দ রক্ষা",
            "invoice, presentation, meeting, delivery-এর মতো ইংরেজি শব্দগুলো ইংরেজি বানানেই রাখবে",
            banglishEnabled, onBanglishChange)

        // Key input, masked unless visibility is toggled on
        OutlinedTextField(
            value = keyInput.value,
            onValueChange = { keyInput.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { KeyFieldLabel() },
            placeholder = { KeyFieldPlaceholder(apiKeySet) },
            trailingIcon = { KeyVisibilityToggle(keyVisible) },
            visualTransformation = if (keyVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true
        )

        // Both buttons take weight 1f, so they split the row width equally with an 8dp gap between
        // them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Save sends the raw text, including any surrounding spaces, and leaves keyInput
            // unchanged. An input such as "   " disables the button because it is blank.
            Button(
                onClick = { onSaveKey(keyInput.value) },
                modifier = Modifier.weight(1f),
                enabled = keyInput.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
            ) { SaveKeyLabel() }
            // Testing is possible with a typed key or an already saved one
            OutlinedButton(
                onClick = { onTestKey(keyInput.value) },
                modifier = Modifier.weight(1f),
                enabled = keyTestState !is KeyTestState.Testing && (keyInput.value.isNotBlank() || apiKeySet)
            ) { TestKeyButtonContent(keyTestState) }
        }

        // Result of the last key test
        when (keyTestState) {
            is KeyTestState.Success -> Text(
                keyTestState.message,
                color = AccentColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall
            )
            is KeyTestState.Error -> Text(
                keyTestState.message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
            else -> {}
        }

        // Clear reuses onSaveKey with an empty string. The save button can never send "" because
        // of its isNotBlank check, so an empty key only reaches onSaveKey from this button.
        if (apiKeySet) {
            TextButton(onClick = { onSaveKey("") }) { ClearKeyLabel() }
        }
    }
}
