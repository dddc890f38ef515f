/*
 * Fills the scaffold's content area with the page for the selected tab and animates between pages
 * when the selection changes. The integer held in selectedTab drives AnimatedContent, which calls
 * TabPage with the tab it is currently rendering. The forty-four tab states, the activity and
 * selectedTab itself are passed to TabPage unchanged, so this function keeps no state of its own.
 */
package app.setup

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dradeno.pro.app.MainActivity

/**
 * Scaffold body: the selected tab's page, animated when the tab changes.
 */
@Composable
fun TabScreenContent(
    innerPadding: PaddingValues,
    modifier: Modifier,
    selectedTab: MutableIntState,
    showLicenseDialog: MutableState<*>,
    activity: MainActivity,
    licenseSnapshot: MutableState<*>,
    health: MutableState<*>,
    hasApiKey: MutableState<*>,
    onboardingDone: MutableState<*>,
    update: MutableState<*>,
    statusMessage: MutableState<*>,
    dictation: MutableState<*>,
    rewriteResult: MutableState<*>,
    bubbleOn: MutableState<*>,
    healthReport: MutableState<*>,
    healthChecking: MutableState<*>,
    rewriting: MutableState<*>,
    input: MutableState<*>,
    maskedKey: MutableState<*>,
    keyTest: MutableState<*>,
    model: MutableState<*>,
    customModelId: MutableState<*>,
    autoQuota: MutableState<*>,
    voiceMode: MutableState<*>,
    aiMode: MutableState<*>,
    translate: MutableState<*>,
    prompt: MutableState<*>,
    language: MutableState<*>,
    ultraFast: MutableState<*>,
    contextTone: MutableState<*>,
    englishWords: MutableState<*>,
    silenceStop: MutableState<*>,
    silenceSeconds: MutableState<*>,
    clipboardOn: MutableState<*>,
    retentionHours: MutableState<*>,
    dictionaryWords: MutableState<*>,
    clipboardItems: MutableState<*>,
    snippets: MutableState<*>,
    showNumberRow: MutableState<*>,
    themeMode: MutableState<*>,
    bubbleOpacity: MutableState<*>,
    padFontSize: MutableState<*>,
    pushToTalk: MutableState<*>,
    edgeSnap: MutableState<*>,
    autoDetectBox: MutableState<*>,
    autoSend: MutableState<*>,
    legacyTyping: MutableState<*>,
    voiceHistory: MutableState<*>,
) {
    // fillMaxSize comes first, then the caller's modifier, then innerPadding. The caller's
    // modifier therefore covers the full area, while the page is laid out inside the scaffold's
    // bars.
    Box(
        modifier = Modifier.fillMaxSize().then(modifier).padding(innerPadding)) {
        // The theme is read outside AnimatedContent, so a system theme switch changes the remember
        // key and rebuilds the transition.
        val darkTheme = isSystemInDarkTheme()
        // The lambda's tab parameter is passed on rather than selectedTab.value. During a switch,
        // the outgoing page keeps drawing its old tab while the incoming page draws the new one.
        AnimatedContent(
            targetState = selectedTab.value,
            // Transition is recreated only when the theme flag changes
            transitionSpec = remember(darkTheme) { TabTransition(darkTheme) },
            label = "tab_animated_content"
        ) { tab ->
            TabPage(
                tab,
                showLicenseDialog, licenseSnapshot, health, hasApiKey, onboardingDone, update, statusMessage, dictation,
                rewriteResult, bubbleOn, healthReport, healthChecking, rewriting, input, maskedKey, keyTest, model,
                customModelId, autoQuota, voiceMode, aiMode, translate, prompt, language, ultraFast, contextTone,
                englishWords, silenceStop, silenceSeconds, clipboardOn, retentionHours, dictionaryWords, clipboardItems,
                snippets, showNumberRow, themeMode, bubbleOpacity, padFontSize, pushToTalk, edgeSnap, autoDetectBox,
                autoSend, legacyTyping, voiceHistory,
                selectedTab, activity
            )
        }
    }
}
