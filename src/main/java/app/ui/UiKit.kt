/*
 * The small shared pieces the app.ui files call unqualified: the switch row (UiHelpers' switch row; also as
 * SettingsSwitchRow), the speech-language chips, the API-key card's labels (KeyConstantsC's link, field, save
 * and clear labels) and visibility toggle, the chip label (MainScreenContent's label kinds 1-4 under the name
 * the chip rows use) and the section button's label.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.errors.UiHelpers
import app.voice.Language
import M.asContent

/** The keyboard section names the second line detail, the other cards subtitle. */
@Composable
fun SwitchRow(title: String, subtitle: String = "", checked: Boolean, onCheckedChange: (Boolean) -> Unit, detail: String = subtitle) =
    UiHelpers.SwitchRow(title, detail, checked) { onCheckedChange(it as Boolean) }

@Composable
fun SettingsSwitchRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SwitchRow(title, subtitle, checked, onCheckedChange)

/** One chip per speech language, the selected one marked. */
@Composable
fun LanguageChips(selected: Language, onSelect: (Language) -> Unit) = Language.entries.forEach { language ->
    FilterChip(selected = language == selected, onClick = { onSelect(language) }, label = { Text(language.label) })
}

@Composable
fun RowScope.HeaderActionLabel() = KeyConstantsC.getApiKeyLinkLabel.invoke(this, currentComposer, 0)

@Composable
fun KeyFieldLabel() = KeyConstantsC.newGeminiApiKeyLabel.asContent()()

@Composable
fun RowScope.SaveKeyLabel() = KeyConstantsC.saveApiKeyLabel.invoke(this, currentComposer, 0)

@Composable
fun RowScope.ClearKeyLabel() = KeyConstantsC.deleteSavedKeyLabel.invoke(this, currentComposer, 0)

@Composable
fun KeyVisibilityToggle(visible: MutableState<Boolean>) = IconButton(onClick = { visible.value = !visible.value }) {
    Icon(if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null)
}

typealias ChipLabel = MainScreenContent

object SectionCardSingletons {
    @JvmField val buttonContent = M.b_2(-1301746100, SectionButtonLabel, false)
}

private val SectionButtonLabel: @Composable RowScope.() -> Unit = { Text("\u0996\u09c1\u09b2\u09c1\u09a8") }

/** The bubble card's reset-position button label (KeyConstantsB's). */
object SettingsLambdas {
    @JvmField val actionButtonContent = KeyConstantsB.resetBubblePositionLabel
}
