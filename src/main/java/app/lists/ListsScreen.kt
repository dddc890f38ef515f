/*
 * Page 2 of the setup screen (the lists tab), as the tab renderer calls it: the values and callbacks it reads,
 * the composer and the compiled call's changed words. Its body for now is a scrolling column with the page
 * title and how many dictionary words, clipboard items and snippets there are; the cards of this page come
 * with its own issue. app.settings.SettingsScreenKt.SettingsScreen (the page's replay lambda's name) is this
 * function.
 */
@file:Suppress("UNUSED_PARAMETER")
package app.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.setup.OverlayState

object ListsScreen {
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
        val body: @Composable () -> Unit = { ListsPage(dictionaryWords, clipboardItems, snippets) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun ListsPage(dictionaryWords: List<*>?, clipboardItems: List<*>?, snippets: List<*>?) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("\u09a4\u09be\u09b2\u09bf\u0995\u09be", style = MaterialTheme.typography.titleLarge)
        Text("\u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf\u0997\u09a4 \u09b6\u09ac\u09cd\u09a6: ${dictionaryWords?.size ?: 0}")
        Text("\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1: ${clipboardItems?.size ?: 0}")
        Text("\u09b8\u09cd\u09a8\u09bf\u09aa\u09c7\u099f: ${snippets?.size ?: 0}")
    }
}
