/*
 * Page 2 of the setup screen (the lists tab), as the tab renderer calls it: the values and callbacks it reads,
 * the composer and the compiled call's changed words. A scrolling column of section cards: the keyboard (enable
 * and select it, then KeyboardSettingsSection, whose background image is picked and removed through the page's
 * callbacks), the clipboard history (SectionCardContent), the personal dictionary (edit fields, rows, export and
 * import) and the quick snippets (QuickSnippetsCardContent, and ModeHeaderContent rows to use one).
 * app.settings.SettingsScreenKt.ListsScreen (the page's replay lambda's name) is this function.
 */
@file:Suppress("UNCHECKED_CAST")
package app.lists

import E.asC0
import M.asContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clipboard.ClipboardHistory
import app.clipboard.ClipboardItem
import app.ime.dictionary.DictionaryEntry
import app.prefs.AppSettings
import app.prefs.QuickSnippet
import app.settings.Card
import app.settings.asCallback0
import app.settings.asCallback1
import app.settings.asUnitAction
import app.setup.OverlayState
import app.ui.FormResetAction
import app.ui.LicenseDialogContent
import app.ui.TextFieldContent
import app.ui.JsonCopyAction
import app.ui.KeyConstantsA
import app.ui.KeyboardSettingsSection
import app.ui.LabelAction
import app.ui.ModeHeaderContent
import app.ui.PropertyStringAction
import app.ui.QuickSnippetsCardContent
import app.ui.SectionCardContent
import app.ui.SettingsOptionsContent
import app.ui.SupportContactAction

/**
 * Content writes the page's whole scrolling column as one composable lambda and runs it with the
 * caller's composer, so the four cards render inside the caller's composition. Each card gets only
 * the arguments it uses. KeyboardCard reads its settings from AppSettings itself and takes just
 * the number-row flag and the background callbacks. The dictionary and snippet cards keep their
 * own remembered form state and report saves, deletes, toggles and copies back through the
 * callbacks. A null list argument is treated as empty, and its elements are cast to the card's
 * entry type as they are read.
 */
object ListsScreen {
    /**
     * JvmStatic adds a static JVM method for Content next to the one on the object instance.
     */
    @JvmStatic
    fun Content(
        health: OverlayState?, clipboardOn: Boolean, retentionHours: Int, dictionaryWords: List<*>?, clipboardItems: List<*>?,
        snippets: List<*>?, showNumberRow: Boolean, onOpenKeyboardSettings: () -> Unit, onPickKeyboard: () -> Unit,
        onClipboardOnChange: (Any?) -> Unit, onRetentionChange: (Any?) -> Unit, onTogglePin: (Any?) -> Unit,
        onRemoveClip: (Any?) -> Unit, onKeepPinned: () -> Unit, onSaveWord: (Any?, Any?, Any?) -> Unit,
        onToggleWordAuto: (Any?) -> Unit, onDeleteWord: (Any?) -> Unit, onExportDictionary: () -> Unit,
        onImportDictionary: (Any?) -> Unit, onSaveSnippet: (Any?, Any?, Any?) -> Unit, onDeleteSnippet: (Any?) -> Unit,
        onShowNumberRowChange: (Any?) -> Unit, onCopy: (Any?) -> Unit, onPickBackground: () -> Unit, onRemoveBackground: () -> Unit,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) {
        // The column is an ordinary composable lambda that is cast to its compiled shape,
        // (Composer, Int) -> Unit. It is then invoked directly with the composer handed in, rather
        // than through a composable call site.
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // Each card gets its own number, -1201 to -1204, ahead of its escaped title
                // string.
                Card(-1201, "\u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1") {
                    // Both buttons take weight(1f), so they split whatever width remains after the
                    // 8 dp gap equally.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The click handler is the caller's onOpenKeyboardSettings, unchanged. The
                        // label comes from KeyConstantsA, composed in the button's RowScope.
                        OutlinedButton(onOpenKeyboardSettings, Modifier.weight(1f)) { KeyConstantsA.enableKeyboardLabel.invoke(this, currentComposer, 0) }
                        OutlinedButton(onPickKeyboard, Modifier.weight(1f)) { KeyConstantsA.selectDefaultLabel.invoke(this, currentComposer, 0) }
                    }
                    // Only the number-row flag and the two background callbacks come from
                    // Content's arguments. Every other keyboard setting is read inside
                    // KeyboardCard.
                    KeyboardCard(showNumberRow, onPickBackground, onRemoveBackground)
                }
                Card(-1202, "\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf") {
                    // The search text starts empty and lives only in this card's composition, so
                    // it is lost when the card leaves it.
                    val search = remember { mutableStateOf("") }
                    // SectionCardContent returns content that is invoked with this ColumnScope as
                    // receiver. A null clipboardItems becomes an empty list. Remove and pin each
                    // wrap the item with its callback in a PropertyStringAction of kind 0, which
                    // is invoked at once.
                    SectionCardContent(clipboardOn, { onClipboardOnChange(it) }, clipboardItems.orEmpty() as List<ClipboardItem>, retentionHours,
                        { onRetentionChange(it) }, onKeepPinned, search, { PropertyStringAction(onRemoveClip, it, 0).invoke() },
                        { PropertyStringAction(onTogglePin, it, 0).invoke() }).invoke(this)
                }
                Card(-1203, "\u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf\u0997\u09a4 \u09b6\u09ac\u09cd\u09a6 (\u09a1\u09bf\u0995\u09b6\u09a8\u09be\u09b0\u09bf)") {
                    // Export and import are cast to return Any? to fit DictionaryCard's parameter
                    // types. A null dictionaryWords becomes an empty list.
                    DictionaryCard(dictionaryWords.orEmpty() as List<DictionaryEntry>, onSaveWord, onToggleWordAuto, onDeleteWord,
                        onExportDictionary as () -> Any?, onImportDictionary as (Any?) -> Any?, onCopy)
                }
                Card(-1204, "\u0995\u09c1\u0987\u0995 \u09b8\u09cd\u09a8\u09bf\u09aa\u09c7\u099f") {
                    // onCopy is the same callback the dictionary card gets, so both cards copy
                    // through one caller path.
                    SnippetsCard(snippets.orEmpty() as List<QuickSnippet>, onSaveSnippet, onDeleteSnippet, onCopy)
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The keyboard's settings (each writes its AppSettings setter) with the background image's pick and remove. */
@Composable
private fun ColumnScope.KeyboardCard(showNumberRow: Boolean, onPickBackground: () -> Unit, onRemoveBackground: () -> Unit) {
    // AppSettings is aliased to s only to shorten the argument list below.
    val s = AppSettings
    // Each setting is collected with collectAsState, so a change in AppSettings recomposes this
    // section. showNumberRow is wrapped with rememberUpdatedState to give it the same State shape,
    // holding the latest argument on every recomposition. The arguments are positional and must
    // follow KeyboardSettingsSection's parameter order.
    KeyboardSettingsSection(
        s.keyboardAutoLayoutFlow.collectAsState(), s.banglaDigitsInNumericFieldFlow.collectAsState(), s.keyPopupPreviewFlow.collectAsState(),
        s.doubleSpacePeriodFlow.collectAsState(), rememberUpdatedState(showNumberRow), s.keyboardHapticLevelFlow.collectAsState(),
        s.keyboardSoundEnabledFlow.collectAsState(), s.keyboardSoundVolumeFlow.collectAsState(), s.keyboardHeightPercentFlow.collectAsState(),
        s.oneHandedModeFlow.collectAsState(), s.keyBorderFlow.collectAsState(), s.keyRadiusDpFlow.collectAsState(),
        s.followSystemThemeFlow.collectAsState(), onPickBackground, onRemoveBackground, s.keyboardBgImagePathFlow.collectAsState(),
    )
}

/**
 * The personal dictionary: the wrong-word and correct-word fields (saved through FormResetAction, which clears
 * them; Edit loads an entry through SupportContactAction kind 1), one row per entry (auto-apply switch, edit,
 * delete), and export (JsonCopyAction) and import (a pasted JSON through InputTransformAction kind 0).
 */
@Composable
private fun ColumnScope.DictionaryCard(
    words: List<DictionaryEntry>, onSaveWord: (Any?, Any?, Any?) -> Unit, onToggleWordAuto: (Any?) -> Unit, onDeleteWord: (Any?) -> Unit,
    onExport: () -> Any?, onImport: (Any?) -> Any?, onCopy: (Any?) -> Unit,
) {
    // The form states are typed Any? so they can be passed through asC0, and their reads cast back
    // to String or Boolean, so anything written to them must keep those types.
    val wrong = remember { mutableStateOf<Any?>("") }
    val right = remember { mutableStateOf<Any?>("") }
    // editingId starts as null, and the save button's label is built from it.
    val editingId = remember { mutableStateOf<Any?>(null) }
    // status holds the message shown under the export and import buttons.
    val status = remember { mutableStateOf<Any?>("") }
    // showImport alone decides whether the import dialog is composed.
    val showImport = remember { mutableStateOf<Any?>(false) }
    val importText = remember { mutableStateOf<Any?>("") }
    // Field casts the state's value to String, so wrong and right may only ever hold strings.
    Field(wrong, KeyConstantsA.wrongWordLabel)
    Field(right, KeyConstantsA.correctSpellingLabel)
    // The anonymous object forwards its three arguments to onSaveWord, so a save made through
    // FormResetAction reaches the caller.
    val save = object : u3.f_2 { override fun c(p1: Any?, p2: Any?, p3: Any?): Any? = onSaveWord(p1, p2, p3) }
    // Save stays disabled unless both fields hold non-blank text. For example, "teh" with "   "
    // keeps it disabled, while "teh" with "the" enables it.
    Button(FormResetAction(save, wrong.asC0(), right.asC0(), editingId.asC0(), 0).asUnitAction(), Modifier.fillMaxWidth(),
        enabled = (wrong.value as String).isNotBlank() && (right.value as String).isNotBlank()) {
        // The label is built by SettingsOptionsContent from editingId with kind 4 and composed in
        // the button's RowScope.
        SettingsOptionsContent(editingId.asC0(), 4).c(this, E.p_2.wrap(currentComposer), 0)
    }
    // Rows follow the list's order, and an empty list gives no rows at all.
    for (entry in words) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text takes weight(1f), so the switch and the two buttons keep their natural
            // widths at the row's end.
            Text("${entry.spokenOrWrong} \u2192 ${entry.preferredWord}", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // The switch shows applyAutomatically exactly as given and reports only the entry's
            // id. Its position changes only when the caller supplies an updated list.
            Switch(entry.applyAutomatically, { onToggleWordAuto(entry.id) })
            // Edit hands the whole entry and all three form states to SupportContactAction with
            // kind 1.
            TextButton(SupportContactAction(entry, wrong.asC0(), right.asC0(), editingId.asC0(), 1).asUnitAction()) {
                KeyConstantsA.editWordLabel.invoke(this, currentComposer, 0)
            }
            // Delete wraps onDeleteWord with the whole entry in a LabelAction of kind 0, while the
            // switch passes only the id.
            TextButton(LabelAction(onDeleteWord, entry, 0).asUnitAction()) { KeyConstantsA.deleteWordLabel.invoke(this, currentComposer, 0) }
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // JsonCopyAction gets onExport, a wrapper around onCopy and the status state, with kind 0,
        // so whatever it reports goes through status.
        OutlinedButton(JsonCopyAction(asCallback0(onExport), { onCopy(it) }, status.asC0(), 0).asUnitAction(), Modifier.weight(1f)) {
            KeyConstantsA.exportLabel.invoke(this, currentComposer, 0)
        }
        // Import reads nothing yet; the button only sets showImport so that the dialog opens.
        OutlinedButton({ showImport.value = true }, Modifier.weight(1f)) { KeyConstantsA.importLabel.invoke(this, currentComposer, 0) }
    }
    // The line appears only while status is non-blank, so writing "" to it hides the line again.
    if ((status.value as String).isNotBlank()) Text(status.value as String, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
    if (showImport.value as Boolean) {
        // A dismissal, such as back or a tap outside the dialog, sets showImport to false, and
        // that removes the dialog on the next composition. The confirm and dismiss buttons receive
        // showImport too.
        AlertDialog(
            onDismissRequest = { showImport.value = false },
            title = { KeyConstantsA.importDictionaryLabel.asContent()() },
            text = { TextFieldContent(importText.asC0(), 1).invoke(E.p_2.wrap(currentComposer), 0) },
            confirmButton = { LicenseDialogContent(asCallback1(onImport), importText.asC0(), status.asC0(), showImport.asC0(), 0).invoke(E.p_2.wrap(currentComposer), 0) },
            dismissButton = { TextFieldContent(showImport.asC0(), 0).invoke(E.p_2.wrap(currentComposer), 0) },
        )
    }
}

/**
 * Every edit is written straight into the state, so the field always shows the state's value. A
 * lines value of 1 gives a single-line field, and any other value gives a multi-line field with at
 * least that many lines.
 */
@Composable
private fun Field(state: MutableState<Any?>, label: M.b_2, lines: Int = 1) =
    OutlinedTextField(state.value as String, { state.value = it }, Modifier.fillMaxWidth(), label = { label.asContent()() },
        singleLine = lines == 1, minLines = lines)

/** The snippet editor and tiles (add, edit, delete), then one row per snippet to use it (copy its text) or edit it. */
@Composable
private fun ColumnScope.SnippetsCard(snippets: List<QuickSnippet>, onSave: (Any?, Any?, Any?) -> Unit, onDelete: (Any?) -> Unit, onCopy: (Any?) -> Unit) {
    // The snippet form's title and text are shared by QuickSnippetsCardContent and by every
    // ModeHeaderContent row below.
    val title = remember { mutableStateOf("") }
    val text = remember { mutableStateOf("") }
    // editingId holds the id that QuickSnippetsCardContent receives, and editing holds the snippet
    // picked for editing.
    val editingId = remember { mutableStateOf<String?>(null) }
    val editing = remember { mutableStateOf<QuickSnippet?>(null) }
    // The effect reruns whenever editing changes and copies a non-null snippet's id into
    // editingId. Setting editing back to null leaves editingId unchanged.
    LaunchedEffect(editing.value) { editing.value?.let { editingId.value = it.id } }
    // A save forwards title, text and id, then resets editing to null, but this lambda does not
    // clear editingId. Delete passes only the snippet's id to onDelete.
    QuickSnippetsCardContent({ t, b, id -> onSave(t, b, id); editing.value = null }, snippets, title, text, editingId, { onDelete(it.id) })
    // Each row copies the snippet's content, not its title, through onCopy, and receives the
    // shared editing, title and text states.
    for (snippet in snippets) ModeHeaderContent(snippet, { onCopy(it.content) }, editing, title, text).invoke()
}
