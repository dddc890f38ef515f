/*
 * The small pieces the lists and preferences cards call unqualified: the theme chips (AppThemeSelector over
 * the app theme, KeyboardSettings), the font-size and retention chips (ChipChoiceContent's rows under the names
 * the cards use), the one-handed, haptic and background-image controls (SettingsOptionsContent's kinds 1, 3
 * and 2), and the lists page's labels (KeyConstantsA's), and one clipboard row.
 */
@file:OptIn(ExperimentalLayoutApi::class)
@file:Suppress("UNCHECKED_CAST")
package app.ui

import E.asC0
import M.asContent
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clipboard.ClipboardItem
import app.prefs.ScreenState

/** What the appearance card's theme chips choose: the app theme. */
typealias KeyboardSettings = ScreenState

@Composable
fun FlowRowScope.AppThemeSelector(theme: KeyboardSettings, onThemeChange: (KeyboardSettings) -> Unit) =
    ScreenState.entries.forEach { FilterChip(selected = it == theme, onClick = { onThemeChange(it) }, label = { Text(it.title) }) }

@Composable
fun FlowRowScope.PadFontSizeChips(selectedSize: Int, onSizeSelected: (Int) -> Unit) = TextSizeChoiceChips(selectedSize, onSizeSelected)

@Composable
fun FlowRowScope.RetentionOptions(hours: Int, onSelect: (Int) -> Unit) = HoursChoiceChips(hours, onSelect)

@Composable
fun FlowRowScope.OneHandedModeChips(mode: State<Int>) = SettingsOptionsContent(mode.asC0(), 1).c(this, E.p_2.wrap(currentComposer), 0)

@Composable
fun FlowRowScope.HapticIntensityChips(level: State<Int>) = SettingsOptionsContent(level.asC0(), 3).c(this, E.p_2.wrap(currentComposer), 0)

@Composable
fun RowScope.ChooseButtonContent(chosen: State<String>) = SettingsOptionsContent(chosen.asC0(), 2).c(this, E.p_2.wrap(currentComposer), 0)

@Composable
fun RowScope.ResetButtonContent() = KeyConstantsA.deletePhotoLabel.invoke(this, currentComposer, 0)

@Composable
fun RowScope.ClearUnpinnedLabel() = KeyConstantsA.clearRecentLabel.invoke(this, currentComposer, 0)

@Composable
fun SearchFieldLabel() = KeyConstantsA.searchClipboardLabel.asContent()()

/** One clipboard item: its text, then the pin toggle (onTogglePin) and remove. */
@Composable
fun ClipboardRow(item: ClipboardItem, onRemove: (ClipboardItem) -> Unit, onTogglePin: (ClipboardItem) -> Unit) =
    Row(Modifier.padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.text, Modifier.weight(1f), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        IconButton(onClick = { onTogglePin(item) }) { Icon(if (item.pinned) Icons.Filled.PushPin else Icons.Outlined.PushPin, "pin") }
        TextButton(onClick = { onRemove(item) }) { KeyConstantsA.removeClipLabel.invoke(this, currentComposer, 0) }
    }

/** The button labels of InfoCardContent's cards: payment contact, raw-text restore, history copy. */
object PaymentCardContents {
    val contactLabel: @Composable RowScope.() -> Unit = { SetupGuideLiteralsA.messageWhatsAppToActivateLabel.invoke(this, currentComposer, 0) }
}

object RawTextContents {
    val actionLabel: @Composable RowScope.() -> Unit = { SetupGuideLiteralsB.returnToMainContent.invoke(this, currentComposer, 0) }
}

object HistoryEntryContents {
    val actionLabel: @Composable RowScope.() -> Unit = { KeyConstantsB.copyLabel.invoke(this, currentComposer, 0) }
}

/**
 * A chip's text (SettingsOptionsContent's one-handed and haptic chips), as the content of its composable lambda; the text
 * is a lambda of its own, so only the force flag of the caller's changed flags is passed on.
 */
class LabelContent(private val label: String, private val kind: Int) : Function2<Any?, Any?, Any?> {
    private val text: @Composable () -> Unit = { Text(label) }
    override fun invoke(composer: Any?, changed: Any?): Any? = (text as (androidx.compose.runtime.Composer, Int) -> Unit)(composer as androidx.compose.runtime.Composer, changed as Int and 1)
}

/** The AI-style chip's click (SettingsOptionsContent kind 0): StateLambda kind 2 sets the writing style. */
typealias OptionAction = StateLambda

/** The mode chips' clicks (ModeSelectorContent): ActionRunner kinds 2 and 3 set the voice writing mode. */
typealias SelectAction = ActionRunner
