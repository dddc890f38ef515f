/*
 * One tab page inside the tab AnimatedContent: the renderer built from the forty-four state holders, the tab
 * holder and the activity draws the page for the tab this content is showing (LicensedContentRenderer is the
 * compiled content of that AnimatedContent, so it gets the content's scope and the composer itself).
 */
@file:Suppress("UNCHECKED_CAST")
package app.setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.dradeno.pro.app.MainActivity
import core.ComposeState
import core.MutableStateHolder

/**
 * Receives the forty-four state holders in the order LicensedContentRenderer's constructor takes
 * them and passes them on in that same order. tab is the page index this content draws. Inside
 * AnimatedContent, the outgoing and incoming pages are each composed with their own tab value.
 */
@Composable
fun AnimatedContentScope.TabPage(
    tab: Int,
    showLicenseDialog: MutableState<*>, licenseSnapshot: MutableState<*>, health: MutableState<*>,
    hasApiKey: MutableState<*>, onboardingDone: MutableState<*>, update: MutableState<*>,
    statusMessage: MutableState<*>, dictation: MutableState<*>, rewriteResult: MutableState<*>,
    bubbleOn: MutableState<*>, healthReport: MutableState<*>, healthChecking: MutableState<*>,
    rewriting: MutableState<*>, input: MutableState<*>, maskedKey: MutableState<*>, keyTest: MutableState<*>,
    model: MutableState<*>, customModelId: MutableState<*>, autoQuota: MutableState<*>, voiceMode: MutableState<*>,
    aiMode: MutableState<*>, translate: MutableState<*>, prompt: MutableState<*>, language: MutableState<*>,
    ultraFast: MutableState<*>, contextTone: MutableState<*>, englishWords: MutableState<*>,
    silenceStop: MutableState<*>, silenceSeconds: MutableState<*>, clipboardOn: MutableState<*>,
    retentionHours: MutableState<*>, dictionaryWords: MutableState<*>, clipboardItems: MutableState<*>,
    snippets: MutableState<*>, showNumberRow: MutableState<*>, themeMode: MutableState<*>,
    bubbleOpacity: MutableState<*>, padFontSize: MutableState<*>, pushToTalk: MutableState<*>,
    edgeSnap: MutableState<*>, autoDetectBox: MutableState<*>, autoSend: MutableState<*>, legacyTyping: MutableState<*>,
    voiceHistory: MutableState<*>,
    selectedTab: MutableIntState,
    activity: MainActivity,
) {
    // Casts each MutableState to MutableStateHolder, the holder type the renderer takes. A state
    // object that is not a MutableStateHolder throws ClassCastException here, before anything is
    // drawn.
    fun h(s: MutableState<*>) = s as MutableStateHolder
    // A new renderer is constructed on every composition of this page. renderAnimatedContent then
    // draws the page for tab, using this AnimatedContentScope, the current composer wrapped by
    // E.p_2.wrap, and changed 0. selectedTab is passed as a ComposeState, the holder type
    // ViewModelAction writes intValue to when it switches tabs.
    LicensedContentRenderer(
        h(showLicenseDialog), h(licenseSnapshot), h(health), h(hasApiKey), h(onboardingDone), h(update),
        h(statusMessage), h(dictation), h(rewriteResult), h(bubbleOn), h(healthReport), h(healthChecking), h(rewriting),
        h(input), h(maskedKey), h(keyTest), h(model), h(customModelId), h(autoQuota), h(voiceMode), h(aiMode),
        h(translate), h(prompt), h(language), h(ultraFast), h(contextTone), h(englishWords), h(silenceStop),
        h(silenceSeconds), h(clipboardOn), h(retentionHours), h(dictionaryWords), h(clipboardItems), h(snippets),
        h(showNumberRow), h(themeMode), h(bubbleOpacity), h(padFontSize), h(pushToTalk), h(edgeSnap), h(autoDetectBox),
        h(autoSend), h(legacyTyping), h(voiceHistory), selectedTab as ComposeState, activity,
    ).renderAnimatedContent(this, tab, E.p_2.wrap(currentComposer), 0)
}
