/*
 * Renders one of four full-screen pages, picked by an integer animation target, and hands each
 * page the current values of many shared state holders plus a set of callback objects. On every
 * pass it reads the holders, casts each value to the type its page expects, and then builds or
 * reuses callbacks through the composer's remembered-value slots, so the same callback instances
 * reach the screen for as long as their captured inputs stay the same. Callbacks that capture the
 * activity, the selected-tab holder or the license action holder are rebuilt when that input
 * changes. The others are created once and reused. Pages 0 to 3 go to LicenseScreen, UiHelpers,
 * ListsScreen and PreferencesScreen; any other value opens and closes an empty group. The class
 * keeps no state of its own beyond the references given to its constructor.
 */
package app.setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.text.input.TextFieldValue
import app.bengali.AiWritingMode
import app.bengali.ApiSettings
import app.bengali.ModeBadge
import app.prefs.ScreenState
import app.errors.UiHelpers
import app.host.ActivityLambda
import app.lists.ListsScreen
import app.prefs.PrefsState
import app.settings.PreferencesScreen
import app.ui.ActionRunner
import app.ui.FlagAction
import app.ui.license.LicenseScreen
import app.ui.license.SettingsActionLambda
import app.update.UpdateInfo
import app.voice.Language
import app.voice.ModeType
import app.voice.VoiceState
import callbacks.ActionCallback
import callbacks.ComposeFunction1
import callbacks.ComposeFunction3
import callbacks.ComposeFunction4
import callbacks.ContentRenderer
import checks.ChangeChecks
import com.dradeno.pro.app.MainActivity
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import core.ComposeState
import core.ComposerConstants
import core.EmptySlotMarker
import core.MutableStateHolder
import core.UiComposer
import results.Outcome
import results.UnitValue
import slots.RememberSteps

/**
 * Every holder comes in as a plain MutableStateHolder, so the real type of its value is fixed only
 * by the cast at the point where it is read. A value of another type, or null meeting a non-null
 * cast such as Boolean, makes renderAnimatedContent throw. Each holder is read only on the pages
 * that use it, so a wrong type surfaces only when one of those pages is shown. licenseActionState
 * and selectedTab are never read for a value here; they are only captured by callbacks and
 * checked for change.
 */
class LicensedContentRenderer(
    val licenseActionState: MutableStateHolder,
    val licenseState: MutableStateHolder,
    val healthState: MutableStateHolder,
    val hasApiKeyState: MutableStateHolder,
    val onboardingDoneState: MutableStateHolder,
    val updateState: MutableStateHolder,
    val statusMessageState: MutableStateHolder,
    val dictationState: MutableStateHolder,
    val rewriteResultState: MutableStateHolder,
    val bubbleOnState: MutableStateHolder,
    val healthReportState: MutableStateHolder,
    val healthCheckingState: MutableStateHolder,
    val rewritingState: MutableStateHolder,
    val inputState: MutableStateHolder,
    val maskedKeyState: MutableStateHolder,
    val keyTestState: MutableStateHolder,
    val modelState: MutableStateHolder,
    val customModelIdState: MutableStateHolder,
    val autoQuotaState: MutableStateHolder,
    val voiceModeState: MutableStateHolder,
    val aiModeState: MutableStateHolder,
    val translateState: MutableStateHolder,
    val promptState: MutableStateHolder,
    val languageState: MutableStateHolder,
    val ultraFastState: MutableStateHolder,
    val contextToneState: MutableStateHolder,
    val englishWordsState: MutableStateHolder,
    val silenceStopState: MutableStateHolder,
    val silenceSecondsState: MutableStateHolder,
    val clipboardOnState: MutableStateHolder,
    val retentionHoursState: MutableStateHolder,
    val dictionaryWordsState: MutableStateHolder,
    val clipboardItemsState: MutableStateHolder,
    val snippetsState: MutableStateHolder,
    val showNumberRowState: MutableStateHolder,
    val themeModeState: MutableStateHolder,
    val bubbleOpacityState: MutableStateHolder,
    val padFontSizeState: MutableStateHolder,
    val pushToTalkState: MutableStateHolder,
    val edgeSnapState: MutableStateHolder,
    val autoDetectBoxState: MutableStateHolder,
    val autoSendState: MutableStateHolder,
    val legacyTypingState: MutableStateHolder,
    val voiceHistoryState: MutableStateHolder,
    val selectedTab: ComposeState,
    val activity: MainActivity,
) : ContentRenderer {

    // Renders the page for one AnimatedContent target and always returns UnitValue.INSTANCE. The
    // receiver, target and composer arrive untyped and are cast on entry, so a wrong type throws
    // before any group is opened; changed is not used. Within a page, state values are read mostly
    // first, then callbacks are resolved inside inner groups, and finally the screen's Content is
    // called with the composer. Every path opens and closes the same number of groups.
    override fun renderAnimatedContent(
        s: Any?,
        targetState: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // The receiver must be the AnimatedContent scope.
        s as AnimatedContentScope
        // The target must be a non-null Number. toInt truncates toward zero, so 2.0 selects page
        // 2, 3.9 selects page 3 and -0.5 selects page 0; null makes this cast throw.
        val page = (targetState as Number).toInt()
        // Each startGroup on c below is closed by an endGroup(false) on the same path. Dropping or
        // adding one leaves the composer's groups unbalanced for everything rendered after this
        // call.
        val c = composer as UiComposer
        // rememberedValue returns this marker when a slot has nothing stored yet. It is compared
        // by identity (===), so no stored callback can be mistaken for it.
        val empty: EmptySlotMarker = ComposerConstants.EMPTY
        // Each callback is remembered in the composition and rebuilt only when its captured input changes.
        var inputsChanged: Boolean
        // Holds whatever was read from or written to the current slot. It is reused for every
        // callback in turn and cast to that callback's interface right away, so an object of the
        // wrong type stored in a slot fails at that cast on a later pass.
        var slot: Any?
        when (page) {
            // Page 0, the license screen. The outer group keeps this page's slots apart from those
            // of the other pages, so switching pages never hands one page's callbacks to another.
            0 -> {
                c.startGroup(1576036545)
                // A null snapshot passes this nullable cast and reaches the screen as it is.
                val license = licenseState.value as LicenseStatusSnapshot?
                c.startGroup(1576037698)
                // Rebuild rule: a new FlagAction is made when licenseActionState differs from the
                // last pass or when the slot is still empty. For example, on the first pass the
                // slot is empty, so one is created; on the next pass with the same holder, changed
                // is false and the stored instance is reused; a different holder makes changed
                // true and replaces it.
                inputsChanged = c.changed(licenseActionState)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = FlagAction(licenseActionState, 20)
                    c.updateRememberedValue(slot)
                }
                // rememberedValue takes no key, so slots are matched by their position inside the
                // group. These blocks must therefore run in the same order on every pass, or a
                // slot written with one callback type would be read back as another.
                val onOpenLicense = slot as ActionCallback
                c.endGroup(false)
                // The values below are read afresh on every pass of page 0. The Boolean casts are
                // non-null, so those holders must never hold null, while the nullable casts let
                // null through to the screen.
                val health = healthState.value as SetupState?
                val hasApiKey = hasApiKeyState.value as Boolean
                val onboardingDone = onboardingDoneState.value as Boolean
                val update = updateState.value as UpdateInfo?
                val statusMessage = statusMessageState.value as String?
                val dictation = dictationState.value as VoiceState?
                val rewriteResult = rewriteResultState.value as Outcome?
                val bubbleOn = bubbleOnState.value as Boolean
                // healthReportState is read here and by no other page.
                val healthReport = healthReportState.value as SetupProgress?
                val healthChecking = healthCheckingState.value as Boolean
                val rewriting = rewritingState.value as Boolean
                // This group holds one slot with no input check, followed by a chain of slots
                // checked against activity.
                c.startGroup(1576062646)
                slot = c.rememberedValue()
                // Only emptiness is tested, so ActionRunner(9) is created on the first pass and
                // then reused for as long as the slot lives, whatever else changes.
                if (slot === empty) {
                    slot = ActionRunner(9)
                    c.updateRememberedValue(slot)
                }
                val onFinishOnboarding = slot as ActionCallback
                // The Boolean from ChangeChecks.restartAndCheck gates the rebuild the same way
                // c.changed does above. In every group, slots after the first use such a helper
                // while the first slot uses a plain composer call. Because every callback here
                // captures activity, a new activity instance rebuilds each of them on the next
                // pass.
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576065740, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 4)
                    c.updateRememberedValue(slot)
                }
                val onStartBubble = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576068491, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 7)
                    c.updateRememberedValue(slot)
                }
                // The integer passed next to activity is handed to the callback as it stands and
                // is the only thing telling these callbacks apart. Renumbering a call, or moving
                // one, changes what the screen receives at that argument position.
                val onStopBubble = slot as ActionCallback
                c.endGroup(false)
                c.startGroup(1576071322)
                // A fresh group checks selectedTab with c.changed, following the same rule as
                // licenseActionState on page 0.
                inputsChanged = c.changed(selectedTab)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // ViewModelAction captures the holder itself, not a value read from it, so it
                    // is rebuilt only when the holder object changes.
                    slot = ViewModelAction(selectedTab, 4)
                    c.updateRememberedValue(slot)
                }
                val onOpenAiTab = slot as ActionCallback
                // From here to the end of the group, every rebuild is again gated on activity.
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576073837, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 11)
                    c.updateRememberedValue(slot)
                }
                val onRequestMic = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576080135, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 13)
                    c.updateRememberedValue(slot)
                }
                val onRequestNotifications = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576090954, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 14)
                    c.updateRememberedValue(slot)
                }
                val onOpenOverlaySettings = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576093956, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 15)
                    c.updateRememberedValue(slot)
                }
                val onOpenKeyboardSettings = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576096514, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 16)
                    c.updateRememberedValue(slot)
                }
                val onPickKeyboard = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576099430, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 8)
                    c.updateRememberedValue(slot)
                }
                val onOpenAccessibility = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576102317, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // MainActivityInputAction produces a ComposeFunction1 rather than an
                    // ActionCallback. Its slot is cast to that interface, so swapping the two
                    // constructors in a block makes the cast throw.
                    slot = MainActivityInputAction(activity, 3)
                    c.updateRememberedValue(slot)
                }
                val onInputChange = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576105456, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 12)
                    c.updateRememberedValue(slot)
                }
                val onDemoVoice = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576108724, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 4)
                    c.updateRememberedValue(slot)
                }
                val onRewrite = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576111848, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // ActivityLambda is the only callback on this page cast to the three-argument
                    // ComposeFunction3.
                    slot = ActivityLambda(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val onTestPrompt = slot as ComposeFunction3
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576115595, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 17)
                    c.updateRememberedValue(slot)
                }
                val onHealthCheck = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576118604, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 18)
                    c.updateRememberedValue(slot)
                }
                val onOpenBatterySettings = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576121481, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 0)
                    c.updateRememberedValue(slot)
                }
                val onCopy = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576124471, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val onRestoreRaw = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576127722, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 2)
                    c.updateRememberedValue(slot)
                }
                val onClear = slot as ActionCallback
                // Closing the chain's group here puts the input read outside any inner group,
                // between two callback groups.
                c.endGroup(false)
                val input = inputState.value as TextFieldValue?
                c.startGroup(1576132646)
                // This is the first slot of a new group, so it uses changedInstance instead of the
                // restart helper. It still gates a rebuild on activity.
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 0)
                    c.updateRememberedValue(slot)
                }
                val onOpenUrl = slot as ComposeFunction1
                c.endGroup(false)
                // Content takes its inputs by position: 34 values and callbacks, then the
                // composer, then trailing integers passed as they stand. Adding a state value or
                // callback means keeping this order in step with LicenseScreen.Content's
                // parameters.
                LicenseScreen.Content(
                    license,
                    onOpenLicense,
                    health,
                    hasApiKey,
                    onboardingDone,
                    update,
                    statusMessage,
                    dictation,
                    rewriteResult,
                    bubbleOn,
                    healthReport,
                    healthChecking,
                    rewriting,
                    onFinishOnboarding,
                    onStartBubble,
                    onStopBubble,
                    onOpenAiTab,
                    onRequestMic,
                    onRequestNotifications,
                    onOpenOverlaySettings,
                    onOpenKeyboardSettings,
                    onPickKeyboard,
                    onOpenAccessibility,
                    onInputChange,
                    onDemoVoice,
                    onRewrite,
                    onTestPrompt,
                    onHealthCheck,
                    onOpenBatterySettings,
                    onCopy,
                    onRestoreRaw,
                    onClear,
                    input,
                    onOpenUrl,
                    c,
                    0,
                    3072,
                    0,
                    0
                )
                // Closes the page 0 group opened at the top of the branch.
                c.endGroup(false)
            }

            // Page 1: sixteen state values, then sixteen callbacks, all handed to
            // UiHelpers.Content.
            1 -> {
                c.startGroup(1576138386)
                // hasApiKeyState is also read on page 0. The same non-null Boolean rule applies here.
                val hasApiKey = hasApiKeyState.value as Boolean
                val maskedKey = maskedKeyState.value as String?
                val keyTest = keyTestState.value as VoiceOption?
                val model = modelState.value as ApiSettings?
                val customModelId = customModelIdState.value as String?
                val autoQuota = autoQuotaState.value as Boolean
                val voiceMode = voiceModeState.value as ModeType?
                val aiMode = aiModeState.value as AiWritingMode?
                val translate = translateState.value as ModeBadge?
                val prompt = promptState.value as String?
                val language = languageState.value as Language?
                val ultraFast = ultraFastState.value as Boolean
                val contextTone = contextToneState.value as Boolean
                val englishWords = englishWordsState.value as Boolean
                val silenceStop = silenceStopState.value as Boolean
                // silenceSecondsState may hold any Number; toInt truncates, so 16.8 becomes 16.
                val silenceSeconds = (silenceSecondsState.value as Number).toInt()
                // The group opens with an activity-gated slot using changedInstance, then switches
                // to restartAndCheck for later activity slots.
                c.startGroup(1576171299)
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val onSaveApiKey = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576173901, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 2)
                    c.updateRememberedValue(slot)
                }
                // onTestConnection is built like onSaveApiKey but with 2. Both are ComposeFunction1, so each
                // slot holds the type it is cast to.
                val onTestConnection = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576176868, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 3)
                    c.updateRememberedValue(slot)
                }
                val onOpenAiStudioUrl = slot as ActionCallback
                // RememberSteps.restartAndRemember hands back the slot's stored value in place of
                // a separate rememberedValue call. Only emptiness is checked, because these
                // lambdas capture nothing from this class.
                slot = RememberSteps.restartAndRemember(c, false, 1576180404)
                if (slot === empty) {
                    // SettingsActionLambda is created with consecutive integers 6 to 18, one per
                    // slot. Each instance is created once and then kept across passes, even when
                    // activity changes.
                    slot = SettingsActionLambda(6)
                    c.updateRememberedValue(slot)
                }
                val onSelectModel = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576183694)
                if (slot === empty) {
                    slot = SettingsActionLambda(7)
                    c.updateRememberedValue(slot)
                }
                val onCustomModelIdChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576186871)
                if (slot === empty) {
                    slot = SettingsActionLambda(8)
                    c.updateRememberedValue(slot)
                }
                val onAutoQuotaSwitchChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576190129)
                if (slot === empty) {
                    slot = SettingsActionLambda(9)
                    c.updateRememberedValue(slot)
                }
                val onVoiceModeChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576193326)
                if (slot === empty) {
                    slot = SettingsActionLambda(10)
                    c.updateRememberedValue(slot)
                }
                val onAiWritingModeChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576196595)
                if (slot === empty) {
                    slot = SettingsActionLambda(11)
                    c.updateRememberedValue(slot)
                }
                val onTranslateDirectionChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576199823)
                if (slot === empty) {
                    slot = SettingsActionLambda(12)
                    c.updateRememberedValue(slot)
                }
                val onCustomPromptChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576202801)
                if (slot === empty) {
                    slot = SettingsActionLambda(13)
                    c.updateRememberedValue(slot)
                }
                val onLanguageChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576205870)
                if (slot === empty) {
                    slot = SettingsActionLambda(14)
                    c.updateRememberedValue(slot)
                }
                val onUltraFastChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576209080)
                if (slot === empty) {
                    slot = SettingsActionLambda(15)
                    c.updateRememberedValue(slot)
                }
                val onContextAwareToneChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576212857)
                if (slot === empty) {
                    slot = SettingsActionLambda(16)
                    c.updateRememberedValue(slot)
                }
                val onPreserveEnglishTechWordsChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576216370)
                if (slot === empty) {
                    slot = SettingsActionLambda(17)
                    c.updateRememberedValue(slot)
                }
                val onAutoStopSilenceChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576219638)
                if (slot === empty) {
                    slot = SettingsActionLambda(18)
                    c.updateRememberedValue(slot)
                }
                val onSilenceSecondsChange = slot as ComposeFunction1
                // Closes the callback group before Content is called, so Content's own groups are
                // not nested inside it.
                c.endGroup(false)
                // Arguments are positional: sixteen values, sixteen callbacks, the composer, then
                // trailing integers passed unchanged.
                UiHelpers.Content(
                    hasApiKey,
                    maskedKey,
                    keyTest,
                    model,
                    customModelId,
                    autoQuota,
                    voiceMode,
                    aiMode,
                    translate,
                    prompt,
                    language,
                    ultraFast,
                    contextTone,
                    englishWords,
                    silenceStop,
                    silenceSeconds,
                    onSaveApiKey,
                    onTestConnection,
                    onOpenAiStudioUrl,
                    onSelectModel,
                    onCustomModelIdChange,
                    onAutoQuotaSwitchChange,
                    onVoiceModeChange,
                    onAiWritingModeChange,
                    onTranslateDirectionChange,
                    onCustomPromptChange,
                    onLanguageChange,
                    onUltraFastChange,
                    onContextAwareToneChange,
                    onPreserveEnglishTechWordsChange,
                    onAutoStopSilenceChange,
                    onSilenceSecondsChange,
                    c,
                    0,
                    805306368,
                    920350134,
                    54
                )
                // Closes the page 1 group.
                c.endGroup(false)
            }

            // Page 2, the lists screen. It reads healthState again, which page 0 also reads, plus
            // seven list-related holders.
            2 -> {
                c.startGroup(1576226539)
                val health = healthState.value as SetupState?
                val clipboardOn = clipboardOnState.value as Boolean
                // retentionHoursState may hold any Number; toInt truncates, so 240.9 becomes 240.
                val retentionHours = (retentionHoursState.value as Number).toInt()
                // Only the outer List type is checked by these casts. Element types are erased at
                // runtime, so this line does not verify what each list contains.
                val dictionaryWords = dictionaryWordsState.value as List<*>?
                val clipboardItems = clipboardItemsState.value as List<*>?
                val snippets = snippetsState.value as List<*>?
                val showNumberRow = showNumberRowState.value as Boolean
                // Activity-gated callbacks sit at the start and end of this group, with unchecked
                // ones in between. All share the group and its slot order.
                c.startGroup(1576241124)
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 5)
                    c.updateRememberedValue(slot)
                }
                val onOpenKeyboardSettings = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576243682, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 6)
                    c.updateRememberedValue(slot)
                }
                val onPickKeyboard = slot as ActionCallback
                // From here, SettingsActionLambda numbers 19 to 28 continue the sequence used on
                // page 1, each in its own slot and created once.
                slot = RememberSteps.restartAndRemember(c, false, 1576246513)
                if (slot === empty) {
                    slot = SettingsActionLambda(19)
                    c.updateRememberedValue(slot)
                }
                val onClipboardOnChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576250028)
                if (slot === empty) {
                    slot = SettingsActionLambda(20)
                    c.updateRememberedValue(slot)
                }
                val onRetentionChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576258000)
                if (slot === empty) {
                    slot = SettingsActionLambda(21)
                    c.updateRememberedValue(slot)
                }
                val onTogglePin = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576261169)
                if (slot === empty) {
                    slot = SettingsActionLambda(22)
                    c.updateRememberedValue(slot)
                }
                val onRemoveClip = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576264404)
                if (slot === empty) {
                    // This slot holds an ActionCallback, unlike the ComposeFunction1 slots around
                    // it. The cast after it must match the constructor used here.
                    slot = ActionRunner(10)
                    c.updateRememberedValue(slot)
                }
                val onKeepPinned = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576267876)
                if (slot === empty) {
                    // SetupListAction produces a four-argument ComposeFunction4. It is built with
                    // 0 here and with 1 further down, in separate slots.
                    slot = SetupListAction(0)
                    c.updateRememberedValue(slot)
                }
                val onSaveWord = slot as ComposeFunction4
                slot = RememberSteps.restartAndRemember(c, false, 1576274680)
                if (slot === empty) {
                    slot = SettingsActionLambda(23)
                    c.updateRememberedValue(slot)
                }
                val onToggleWordAuto = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576277999)
                if (slot === empty) {
                    slot = SettingsActionLambda(24)
                    c.updateRememberedValue(slot)
                }
                val onDeleteWord = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576281169)
                if (slot === empty) {
                    slot = ActionRunner(11)
                    c.updateRememberedValue(slot)
                }
                val onExportDictionary = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576284403)
                if (slot === empty) {
                    slot = SettingsActionLambda(25)
                    c.updateRememberedValue(slot)
                }
                val onImportDictionary = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576287737)
                if (slot === empty) {
                    slot = SetupListAction(1)
                    c.updateRememberedValue(slot)
                }
                val onSaveSnippet = slot as ComposeFunction4
                slot = RememberSteps.restartAndRemember(c, false, 1576293962)
                if (slot === empty) {
                    slot = SettingsActionLambda(26)
                    c.updateRememberedValue(slot)
                }
                val onDeleteSnippet = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576297173)
                if (slot === empty) {
                    slot = SettingsActionLambda(27)
                    c.updateRememberedValue(slot)
                }
                val onShowNumberRowChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576300349)
                if (slot === empty) {
                    slot = SettingsActionLambda(28)
                    c.updateRememberedValue(slot)
                }
                val onCopy = slot as ComposeFunction1
                // The chain switches back to activity checks after the unchecked slots. As before,
                // a new activity instance rebuilds these two callbacks while leaving the unchecked
                // ones untouched.
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576310180, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 9)
                    c.updateRememberedValue(slot)
                }
                val onPickBackground = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576320315, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 10)
                    c.updateRememberedValue(slot)
                }
                val onRemoveBackground = slot as ActionCallback
                // Closes the callback group so that ListsScreen.Content runs directly inside the
                // page group.
                c.endGroup(false)
                // ListsScreen.Content takes 25 positional values and callbacks, then the composer,
                // then three trailing integers passed as they stand.
                ListsScreen.Content(
                    health,
                    clipboardOn,
                    retentionHours,
                    dictionaryWords,
                    clipboardItems,
                    snippets,
                    showNumberRow,
                    onOpenKeyboardSettings,
                    onPickKeyboard,
                    onClipboardOnChange,
                    onRetentionChange,
                    onTogglePin,
                    onRemoveClip,
                    onKeepPinned,
                    onSaveWord,
                    onToggleWordAuto,
                    onDeleteWord,
                    onExportDictionary,
                    onImportDictionary,
                    onSaveSnippet,
                    onDeleteSnippet,
                    onShowNumberRowChange,
                    onCopy,
                    onPickBackground,
                    onRemoveBackground,
                    c,
                    805306368,
                    920350134,
                    438
                )
                // Closes the page 2 group.
                c.endGroup(false)
            }

            // Page 3, the preferences screen. Its onOpenLicense callback is built like page 0's but with
            // FlagAction(licenseActionState, 21), and it lives in this page's own group, so it is
            // a different instance from page 0's.
            3 -> {
                c.startGroup(1576334377)
                val license = licenseState.value as LicenseStatusSnapshot?
                c.startGroup(1576336386)
                // The same rule as on page 0: onOpenLicense is rebuilt when licenseActionState changes,
                // and it is the only callback on this page gated on any input.
                inputsChanged = c.changed(licenseActionState)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = FlagAction(licenseActionState, 21)
                    c.updateRememberedValue(slot)
                }
                val onOpenLicense = slot as ActionCallback
                c.endGroup(false)
                val themeMode = themeModeState.value as PrefsState?
                val bubbleOpacity = (bubbleOpacityState.value as Number).toFloat()
                // padFontSizeState is truncated like the other integer reads; 3.7 becomes 3.
                val padFontSize = (padFontSizeState.value as Number).toInt()
                val pushToTalk = pushToTalkState.value as Boolean
                val edgeSnap = edgeSnapState.value as Boolean
                val autoDetectBox = autoDetectBoxState.value as Boolean
                val autoSend = autoSendState.value as Boolean
                val legacyTyping = legacyTypingState.value as Boolean
                // voiceHistoryState is passed on as the voice history list. The cast checks only that
                // it is a List, not its elements.
                val voiceHistory = voiceHistoryState.value as List<*>?
                c.startGroup(1576356557)
                // This is the first slot in the group, so it uses a plain rememberedValue. Every
                // callback in this group captures nothing from this class and is tested only for
                // emptiness, so all are created on the first pass and reused afterwards.
                slot = c.rememberedValue()
                if (slot === empty) {
                    slot = SettingsActionLambda(29)
                    c.updateRememberedValue(slot)
                }
                val onThemeChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576359570)
                if (slot === empty) {
                    // PrefsActionHandler is built with 0 to 8 across nine slots, interleaved with
                    // ActionRunner slots using 12 to 14. Their relative order must stay fixed
                    // because slots are matched by position.
                    slot = PrefsActionHandler(0)
                    c.updateRememberedValue(slot)
                }
                val onOpacityChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576363002)
                if (slot === empty) {
                    slot = ActionRunner(12)
                    c.updateRememberedValue(slot)
                }
                val onResetBubblePosition = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576372366)
                if (slot === empty) {
                    slot = PrefsActionHandler(1)
                    c.updateRememberedValue(slot)
                }
                val onPadFontChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576375378)
                if (slot === empty) {
                    slot = PrefsActionHandler(2)
                    c.updateRememberedValue(slot)
                }
                val onPushToTalkChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576378646)
                if (slot === empty) {
                    slot = PrefsActionHandler(3)
                    c.updateRememberedValue(slot)
                }
                val onEdgeSnapChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576382005)
                if (slot === empty) {
                    slot = PrefsActionHandler(4)
                    c.updateRememberedValue(slot)
                }
                val onAutoDetectChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576385168)
                if (slot === empty) {
                    slot = PrefsActionHandler(5)
                    c.updateRememberedValue(slot)
                }
                val onAutoSendChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576388538)
                if (slot === empty) {
                    slot = PrefsActionHandler(6)
                    c.updateRememberedValue(slot)
                }
                val onLegacyTypingChange = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576391920)
                if (slot === empty) {
                    slot = ActionRunner(13)
                    c.updateRememberedValue(slot)
                }
                val onBackup = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576394994)
                if (slot === empty) {
                    slot = PrefsActionHandler(7)
                    c.updateRememberedValue(slot)
                }
                val onRestore = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576398309)
                if (slot === empty) {
                    slot = PrefsActionHandler(8)
                    c.updateRememberedValue(slot)
                }
                val onCopyHistory = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576407848)
                if (slot === empty) {
                    slot = ActionRunner(14)
                    c.updateRememberedValue(slot)
                }
                val onClearHistory = slot as ActionCallback
                // Closes the callback group before the screen is rendered.
                c.endGroup(false)
                // Arguments are positional: 24 values and callbacks, then the composer, then
                // trailing integers passed unchanged.
                PreferencesScreen.Content(
                    license,
                    onOpenLicense,
                    themeMode,
                    bubbleOpacity,
                    padFontSize,
                    pushToTalk,
                    edgeSnap,
                    autoDetectBox,
                    autoSend,
                    legacyTyping,
                    voiceHistory,
                    onThemeChange,
                    onOpacityChange,
                    onResetBubblePosition,
                    onPadFontChange,
                    onPushToTalkChange,
                    onEdgeSnapChange,
                    onAutoDetectChange,
                    onAutoSendChange,
                    onLegacyTypingChange,
                    onBackup,
                    onRestore,
                    onCopyHistory,
                    onClearHistory,
                    c,
                    0,
                    920350128,
                    3510
                )
                // Closes the page 3 group.
                c.endGroup(false)
            }

            else -> {
                // Any other target, such as 4 or -1, renders nothing. It still opens and closes a
                // group, so the composer records one group at this spot whichever branch ran.
                c.startGroup(1624090299)
                c.endGroup(false)
            }
        }
        // Returns the shared Unit instance for every page, so callers get no page-specific result
        // and rely only on what was emitted through the composer.
        return UnitValue.INSTANCE
    }
}
