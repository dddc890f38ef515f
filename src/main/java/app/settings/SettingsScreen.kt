/* The lists page as its replay lambda (app.ui.SettingsScreenContent) calls it: app.lists.ListsScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.settings

import androidx.compose.runtime.Composer
import app.setup.OverlayState

/**
 * Forwards every argument, in order, to app.lists.ListsScreen.Content and adapts only the callback
 * types. Each Function0<*> becomes () -> Unit through asUnitAction, each Function1<*, *> is cast
 * by callback, and the two three-argument save callbacks are cast to (Any?, Any?, Any?) -> Unit.
 * health, the flags, the lists, the composer and the three changed words pass through untouched.
 */
fun ListsScreen(
    health: OverlayState?, clipboardOn: Boolean, retentionHours: Int, dictionaryWords: List<*>?, clipboardItems: List<*>?,
    snippets: List<*>?, showNumberRow: Boolean, onOpenKeyboardSettings: Function0<*>, onPickKeyboard: Function0<*>,
    onClipboardOnChange: Function1<*, *>, onRetentionChange: Function1<*, *>, onTogglePin: Function1<*, *>,
    onRemoveClip: Function1<*, *>, onKeepPinned: Function0<*>, onSaveWord: Function3<*, *, *, *>,
    onToggleWordAuto: Function1<*, *>, onDeleteWord: Function1<*, *>, onExportDictionary: Function0<*>,
    onImportDictionary: Function1<*, *>, onSaveSnippet: Function3<*, *, *, *>, onDeleteSnippet: Function1<*, *>,
    onShowNumberRowChange: Function1<*, *>, onCopy: Function1<*, *>, onPickBackground: Function0<*>, onRemoveBackground: Function0<*>,
    composer: Composer, changed: Int, changed1: Int, changed2: Int,
) = app.lists.ListsScreen.Content(health, clipboardOn, retentionHours, dictionaryWords, clipboardItems, snippets,
    showNumberRow, onOpenKeyboardSettings.asUnitAction(), onPickKeyboard.asUnitAction(), callback(onClipboardOnChange),
    callback(onRetentionChange), callback(onTogglePin), callback(onRemoveClip), onKeepPinned.asUnitAction(),
    onSaveWord as (Any?, Any?, Any?) -> Unit, callback(onToggleWordAuto), callback(onDeleteWord),
    onExportDictionary.asUnitAction(), callback(onImportDictionary), onSaveSnippet as (Any?, Any?, Any?) -> Unit,
    callback(onDeleteSnippet), callback(onShowNumberRowChange), callback(onCopy), onPickBackground.asUnitAction(),
    onRemoveBackground.asUnitAction(), composer, changed, changed1, changed2)

/**
 * This is an unchecked cast, not a wrapper, so the same function object comes back. Because
 * function type arguments are erased, the cast does not check parameter types, and a mismatched
 * argument type shows up only when the function is called.
 */
private fun callback(x: Function1<*, *>) = x as (Any?) -> Unit
