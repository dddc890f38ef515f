/*
 * The setup screen's root content (MainScreenContent hands it to the app theme, with the forty-four states it
 * collected, the saveable tab index and the activity): a scaffold whose bottom bar is the four-tab navigation bar
 * (SwitchableComposeLambda's navigation branch, SelectTabAction per item) and whose body is TabScreenContent.
 * Each state goes to the renderer position whose page reads it (see LicensedContentRenderer): 1 the licence
 * dialog flag, 2 the licence snapshot,
 * 3 the permission health, 4 whether a key is saved, 5 onboarding done, 6 the update found, 7 the status message,
 * 8 the dictation state, 9 the test text's (raw, rewritten) pair, 10 the bubble on, 11 the health report,
 * 12 a health check running, 13 a rewrite running, 14 the test field, 15 the masked key, 16 the key test,
 * 17-29 the AI settings (model, custom id, quota switch, voice mode, AI style, translation, prompt, language,
 * ultra fast, context tone, English words, silence stop and its seconds), 30-35 the lists page (clipboard on,
 * retention hours, dictionary, clipboard items, snippets, number row), 36-44 the preferences (theme, bubble
 * opacity, pad font, push to talk, edge snap, auto-detect box, auto send, legacy typing, voice history).
 * Over the scaffold, the licence dialog (UiHelpers.LicenseScreen) shows while the dialog flag is set.
 */
@file:Suppress("UNCHECKED_CAST")
package app.setup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.errors.UiHelpers
import app.ui.SwitchableComposeLambda
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import functions.fn0
import com.dradeno.pro.app.MainActivity

/** The selected-tab holder as the navigation bar and the renderer type it (E.g0_2). */
private class TabHolder(real: MutableIntState) : E.g0_2, MutableIntState by real

// collectAsState's states are the MutableStates produceState made
private fun m(s: State<*>) = s as MutableState<*>

fun SetupScaffold(
    themeMode: State<*>, licenseSnapshot: State<*>, showLicenseDialog: State<*>, health: State<*>, onboardingDone: State<*>,
    padFontSize: State<*>, language: State<*>, voiceMode: State<*>, input: State<*>, rewriteResult: State<*>, keyTest: State<*>,
    healthReport: State<*>, healthChecking: State<*>, autoQuota: State<*>, update: State<*>, hasApiKey: State<*>,
    rewriting: State<*>, maskedKey: State<*>, customModelId: State<*>, contextTone: State<*>, englishWords: State<*>,
    prompt: State<*>, model: State<*>, aiMode: State<*>, translate: State<*>, retentionHours: State<*>, bubbleOn: State<*>,
    autoDetectBox: State<*>, dictation: State<*>, statusMessage: State<*>, silenceStop: State<*>, autoSend: State<*>,
    dictionaryWords: State<*>, clipboardItems: State<*>, snippets: State<*>, silenceSeconds: State<*>, ultraFast: State<*>,
    clipboardOn: State<*>, bubbleOpacity: State<*>, legacyTyping: State<*>, edgeSnap: State<*>, pushToTalk: State<*>,
    showNumberRow: State<*>, voiceHistory: State<*>, selectedTab: MutableIntState, activity: MainActivity,
): @Composable () -> Unit = {
    val tab = remember(selectedTab) { TabHolder(selectedTab) }
    Scaffold(bottomBar = {
        val colors = NavigationBarItemDefaults.colors()
        NavigationBar {
            SwitchableComposeLambda(5, tab, colors).c(q.RowScopeBridge(this), E.p_2.wrap(currentComposer), 0)
        }
    }) { innerPadding: PaddingValues ->
        TabScreenContent(
            innerPadding, Modifier, tab, m(showLicenseDialog), activity, m(licenseSnapshot), m(health), m(hasApiKey),
            m(onboardingDone), m(update), m(statusMessage), m(dictation), m(rewriteResult), m(bubbleOn), m(healthReport),
            m(healthChecking), m(rewriting), m(input), m(maskedKey), m(keyTest), m(model), m(customModelId), m(autoQuota),
            m(voiceMode), m(aiMode), m(translate), m(prompt), m(language), m(ultraFast), m(contextTone), m(englishWords),
            m(silenceStop), m(silenceSeconds), m(clipboardOn), m(retentionHours), m(dictionaryWords), m(clipboardItems),
            m(snippets), m(showNumberRow), m(themeMode), m(bubbleOpacity), m(padFontSize), m(pushToTalk), m(edgeSnap),
            m(autoDetectBox), m(autoSend), m(legacyTyping), m(voiceHistory),
        )
    }
    // the licence dialog the pages open through the dialog flag (FlagAction 20/21); its join button leads home
    val dialog = m(showLicenseDialog) as MutableState<Any?>
    if (dialog.value == true) {
        UiHelpers.LicenseScreen(licenseSnapshot.value as LicenseStatusSnapshot, remember { fn0 { tab.intValue = 0 } },
            remember { fn0 { dialog.value = false } }, currentComposer, 0)
    }
}
