/*
 * Page 3 of the setup screen (the preferences tab), as the tab renderer calls it: the values and callbacks it
 * reads, the composer and the compiled call's changed words. A scrolling column of section cards: appearance
 * (theme and pad font size), the floating bubble (BubbleSettingsContent), backup and restore with the version
 * (AboutCardContent; a pasted backup goes through InputTransformAction), the voice history (InfoCardContent's
 * history cards) and the licence with the support contacts. app.license.CoroutineFactory.PreferencesScreen (the
 * page's replay lambda's name) is this function.
 */
@file:Suppress("UNCHECKED_CAST")
package app.settings

import E.asC0
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.clipboard.ClipboardHistory
import app.errors.UiHelpers
import app.prefs.ScreenState
import app.prefs.VoiceHistoryEntry
import app.ui.AboutCardContent
import app.ui.AppearanceSettingsCard
import app.ui.LicenseDialogContent
import app.ui.TextFieldContent
import app.ui.KeyConstantsB
import app.ui.InfoCardContent
import app.ui.BubbleSettingsContent
import app.ui.license.ContactAction
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import lambdas.Blocks
import settings.SectionContent

object PreferencesScreen {
    @JvmStatic
    fun Content(
        license: LicenseStatusSnapshot?, onOpenLicense: () -> Unit, theme: ScreenState?, bubbleOpacity: Float, padFontSize: Int,
        pushToTalk: Boolean, edgeSnap: Boolean, autoDetectBox: Boolean, autoSend: Boolean, legacyTyping: Boolean,
        voiceHistory: List<*>?, onThemeChange: (Any?) -> Unit, onOpacityChange: (Any?) -> Unit, onResetBubblePosition: () -> Unit,
        onPadFontChange: (Any?) -> Unit, onPushToTalkChange: (Any?) -> Unit, onEdgeSnapChange: (Any?) -> Unit,
        onAutoDetectChange: (Any?) -> Unit, onAutoSendChange: (Any?) -> Unit, onLegacyTypingChange: (Any?) -> Unit,
        onBackup: () -> Unit, onRestore: (Any?) -> Unit, onCopyHistory: (Any?) -> Unit, onClearHistory: () -> Unit,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) {
        // The page is built as a composable lambda, then cast and invoked with the caller's
        // composer and a changed value of 0. So that composer drives the whole column, while
        // changed, changed1 and changed2 are accepted but never passed on.
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // Appearance card. The five section cards use keys -1101 to -1105 in page order,
                // and each key reaches Blocks.remember through CardOf, so no two sections share
                // one.
                Card(-1101, "\u09a5\u09bf\u09ae \u0993 \u09ab\u09a8\u09cd\u099f") {
                    // A null theme falls back to DARK before the card sees it. Each callback is
                    // re-wrapped in a lambda that forwards its single argument.
                    AppearanceSettingsCard(theme ?: ScreenState.DARK, { onThemeChange(it) }, padFontSize, { onPadFontChange(it) })
                }
                // Unlike the other sections, the bubble section is built as a
                // BubbleSettingsContent object handed straight to CardOf. Each toggle value is
                // followed by its callback, adapted by asCallback1, while the reset-position
                // action takes no argument and goes through asCallback0.
                CardOf(-1102, "\u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8", BubbleSettingsContent(bubbleOpacity, asCallback1(onOpacityChange),
                    asCallback0(onResetBubblePosition), pushToTalk, asCallback1(onPushToTalkChange), edgeSnap, asCallback1(onEdgeSnapChange), autoDetectBox,
                    asCallback1(onAutoDetectChange), autoSend, asCallback1(onAutoSendChange), legacyTyping, asCallback1(onLegacyTypingChange)))
                // BackupCard keeps its own dialog and status state. The unchecked casts only widen
                // the Unit-returning callbacks to Any?-returning types, which the JVM accepts
                // because function type arguments are erased.
                BackupCard(onBackup as () -> Any?, onRestore as (Any?) -> Any?)
                Card(-1104, "\u09ad\u09df\u09c7\u09b8 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf") {
                    // A history row copies the entry's polishedText, not the entry object, through
                    // onCopyHistory.
                    val copy: (VoiceHistoryEntry) -> Unit = { onCopyHistory(it.polishedText) }
                    // A null list draws no rows. Each element is unwrapped with !!, so a null
                    // element inside the list throws instead of being skipped.
                    voiceHistory.orEmpty().forEach { InfoCardContent(2, it!!, copy).content() }
                    // The clear button is disabled when the history is null or empty, so
                    // onClearHistory can only fire while entries are shown.
                    TextButton(onClick = onClearHistory, enabled = !voiceHistory.isNullOrEmpty()) { KeyConstantsB.clearHistoryLabel.invoke(this, currentComposer, 0) }
                }
                Card(-1105, "\u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u0993 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f") { LicenseAndSupport(license, onOpenLicense) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A section card (UiHelpers' animated card) around [content], a card body in its compiled shape. */
@Composable
internal fun CardOf(key: Int, title: String, content: Any) {
    // The current composer is wrapped once with E.p_2.wrap. That same value goes both to
    // Blocks.remember and to UiHelpers.SettingsSection.
    val composer = E.p_2.wrap(currentComposer)
    UiHelpers.SettingsSection(title, null, null, 0, Blocks.remember(key, content, composer), composer, 0, 14)
}

/**
 * Adapts a plain ColumnScope lambda to CardOf by wrapping it in an anonymous SectionContent whose
 * body is that lambda. A new wrapper object is created on each call.
 */
@Composable
internal fun Card(key: Int, title: String, content: @Composable ColumnScope.() -> Unit) = CardOf(key, title, object : SectionContent() {
    override val body = content
})

/** Backup to the clipboard, and restore from pasted backup JSON; the restore's status text shows under the buttons. */
@Composable
private fun BackupCard(onBackup: () -> Any?, onRestore: (Any?) -> Any?) {
    // Status text for the backup and restore, starting empty. It is shared by AboutCardContent and
    // by the restore dialog's confirm button.
    val status = remember { mutableStateOf("") }
    // showRestore and showImport are two separate flags that open the same dialog, and both are
    // handed to AboutCardContent.
    val showRestore = remember { mutableStateOf(false) }
    val showImport = remember { mutableStateOf(false) }
    // The pasted backup text, shared by the dialog's text field and its confirm button.
    val importText = remember { mutableStateOf("") }
    // onBackup's result is cast to String, so a non-String result throws here. The copy callback
    // puts the given text on the clipboard under a fixed label.
    Card(-1103, "\u09ac\u09cd\u09af\u09be\u0995\u0986\u09aa \u0993 \u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7") {
        AboutCardContent({ onBackup() as String }, { ClipboardHistory.copyToClipboard("IS AI Voice Backup", it) }, status, showRestore,
            showImport, importText)
    }
    // The dialog shows while either flag is set.
    if (showRestore.value || showImport.value) {
        // If both flags are set, showRestore is chosen. Dismissing then clears only showRestore,
        // so the still-set showImport keeps the dialog open on the next composition. The cancel
        // button's mode, 3 or 5, is picked by comparing this flag with showRestore by identity.
        val openDialogFlag = if (showRestore.value) showRestore else showImport
        AlertDialog(
            onDismissRequest = { openDialogFlag.value = false },
            title = { KeyConstantsB.restoreBackupTitleLabel.invoke(currentComposer, 0) },
            text = { TextFieldContent(importText.asC0(), 2).invoke(E.p_2.wrap(currentComposer), 0) },
            confirmButton = { LicenseDialogContent(asCallback1(onRestore), importText.asC0(), status.asC0(), openDialogFlag.asC0(), 1).invoke(E.p_2.wrap(currentComposer), 0) },
            // the restore opening's cancel is FlagAction 15, the import opening's 16
            dismissButton = { TextFieldContent(openDialogFlag.asC0(), if (openDialogFlag === showRestore) 3 else 5).invoke(E.p_2.wrap(currentComposer), 0) },
        )
    }
}

/** The licence line with the button that opens the licence dialog, then the support contacts (ContactAction 0-3). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.LicenseAndSupport(license: LicenseStatusSnapshot?, onOpenLicense: () -> Unit) {
    // A null licence falls back to a default LicenseStatusSnapshot(), so the status line and
    // button still draw.
    val snapshot = license ?: LicenseStatusSnapshot()
    UiHelpers.StatusLine(snapshot.accessState.name, snapshot.isFeatureAllowed())
    OutlinedButton(onClick = onOpenLicense, modifier = Modifier.fillMaxWidth()) { KeyConstantsB.viewPackagesLabel.invoke(this, currentComposer, 0) }
    // The context keys the remembered click actions below, so they are rebuilt only when the
    // context changes.
    val context = LocalContext.current
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each label's list position i, from 0 to 3, is the code passed to ContactAction, so
        // reordering the labels changes which action each button runs.
        listOf("Website", "Call", "WhatsApp", "E-mail").forEachIndexed { i, label ->
            TextButton(onClick = remember(context) { ContactAction(context, i).asUnitAction() }) { androidx.compose.material3.Text(label) }
        }
    }
}

/**
 * If f already implements u3.c_2 it is returned as is. Otherwise an adapter forwards invoke(p) to
 * f and returns f's result.
 */
internal fun asCallback1(f: (Any?) -> Any?): u3.c_2 = f as? u3.c_2 ?: object : u3.c_2 { override fun invoke(p: Any?): Any? = f(p) }
/**
 * Wraps any no-argument function as () -> Unit, dropping its result. The lists-page bridge in this
 * package uses it for its Function0<*> parameters.
 */
internal fun Function0<*>.asUnitAction(): () -> Unit = { invoke() }
/**
 * Same as asCallback1, for no-argument functions and u3.a_2.
 */
internal fun asCallback0(f: () -> Any?): u3.a_2 = f as? u3.a_2 ?: object : u3.a_2 { override fun invoke(): Any? = f() }
