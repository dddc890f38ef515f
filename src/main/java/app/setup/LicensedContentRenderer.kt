/*
 * Renders one of four full-screen pages, picked by an integer animation target, and hands each
 * page the current values of many shared state holders plus a set of callback objects. On every
 * pass it reads the holders, casts each value to the type its page expects, and then builds or
 * reuses callbacks through the composer's remembered-value slots, so the same callback instances
 * reach the screen for as long as their captured inputs stay the same. Callbacks that capture the
 * activity, the view-model holder or the license action holder are rebuilt when that input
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
 * and viewModelHolder are never read for a value here; they are only captured by callbacks and
 * checked for change.
 */
class LicensedContentRenderer(
    val licenseActionState: MutableStateHolder,
    val licenseState: MutableStateHolder,
    val setupState: MutableStateHolder,
    val enabledFlag: MutableStateHolder,
    val premiumFlag: MutableStateHolder,
    val modeBadgeState: MutableStateHolder,
    val apiKeyState: MutableStateHolder,
    val screenState: MutableStateHolder,
    val outcomeState: MutableStateHolder,
    val networkFlag: MutableStateHolder,
    val progressState: MutableStateHolder,
    val offlineFlag: MutableStateHolder,
    val listeningFlag: MutableStateHolder,
    val updateInfoState: MutableStateHolder,
    val messageState: MutableStateHolder,
    val voiceOptionState: MutableStateHolder,
    val languageState: MutableStateHolder,
    val titleState: MutableStateHolder,
    val voiceFlag: MutableStateHolder,
    val aiModeState: MutableStateHolder,
    val modeState: MutableStateHolder,
    val voiceState: MutableStateHolder,
    val errorState: MutableStateHolder,
    val apiSettingsState: MutableStateHolder,
    val punctuationFlag: MutableStateHolder,
    val autoCapFlag: MutableStateHolder,
    val shortcutFlag: MutableStateHolder,
    val historyFlag: MutableStateHolder,
    val fontSizeState: MutableStateHolder,
    val dimFlag: MutableStateHolder,
    val heightState: MutableStateHolder,
    val wordListState: MutableStateHolder,
    val phraseListState: MutableStateHolder,
    val snippetListState: MutableStateHolder,
    val animateFlag: MutableStateHolder,
    val settingsState: MutableStateHolder,
    val speedState: MutableStateHolder,
    val levelState: MutableStateHolder,
    val vibrateFlag: MutableStateHolder,
    val soundFlag: MutableStateHolder,
    val wrapFlag: MutableStateHolder,
    val lockFlag: MutableStateHolder,
    val themeFlag: MutableStateHolder,
    val favoriteListState: MutableStateHolder,
    val viewModelHolder: ComposeState,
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
                val refresh = slot as ActionCallback
                c.endGroup(false)
                // The values below are read afresh on every pass of page 0. The Boolean casts are
                // non-null, so those holders must never hold null, while the nullable casts let
                // null through to the screen.
                val setup = setupState.value as SetupState?
                val enabled = enabledFlag.value as Boolean
                val premium = premiumFlag.value as Boolean
                val modeBadge = modeBadgeState.value as UpdateInfo?
                val apiKey = apiKeyState.value as String?
                val screen = screenState.value as VoiceState?
                val outcome = outcomeState.value as Outcome?
                val network = networkFlag.value as Boolean
                // progressState is read here and by no other page.
                val progress = progressState.value as SetupProgress?
                val offline = offlineFlag.value as Boolean
                val listening = listeningFlag.value as Boolean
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
                val action1 = slot as ActionCallback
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
                val openAi = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576068491, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 7)
                    c.updateRememberedValue(slot)
                }
                // The integer passed next to activity is handed to the callback as it stands and
                // is the only thing telling these callbacks apart. Renumbering a call, or moving
                // one, changes what the screen receives at that argument position.
                val onManageSubscription = slot as ActionCallback
                c.endGroup(false)
                c.startGroup(1576071322)
                // A fresh group checks viewModelHolder with c.changed, following the same rule as
                // licenseActionState on page 0.
                inputsChanged = c.changed(viewModelHolder)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // ViewModelAction captures the holder itself, not a value read from it, so it
                    // is rebuilt only when the holder object changes.
                    slot = ViewModelAction(viewModelHolder, 4)
                    c.updateRememberedValue(slot)
                }
                val onRefresh = slot as ActionCallback
                // From here to the end of the group, every rebuild is again gated on activity.
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576073837, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 11)
                    c.updateRememberedValue(slot)
                }
                val onUpdate = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576080135, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 13)
                    c.updateRememberedValue(slot)
                }
                val onDefaultKeyboard = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576090954, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 14)
                    c.updateRememberedValue(slot)
                }
                val onCustomKeyboard = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576093956, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 15)
                    c.updateRememberedValue(slot)
                }
                val onNotifications = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576096514, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 16)
                    c.updateRememberedValue(slot)
                }
                val onClipboardCheck = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576099430, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 8)
                    c.updateRememberedValue(slot)
                }
                val onClipboardWrite = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576102317, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // MainActivityInputAction produces a ComposeFunction1 rather than an
                    // ActionCallback. Its slot is cast to that interface, so swapping the two
                    // constructors in a block makes the cast throw.
                    slot = MainActivityInputAction(activity, 3)
                    c.updateRememberedValue(slot)
                }
                val textInput = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576105456, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 12)
                    c.updateRememberedValue(slot)
                }
                val resetPractice = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576108724, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 4)
                    c.updateRememberedValue(slot)
                }
                val onCheckPermissions = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576111848, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    // ActivityLambda is the only callback on this page cast to the three-argument
                    // ComposeFunction3.
                    slot = ActivityLambda(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val apiKeyChange = slot as ComposeFunction3
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576115595, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 17)
                    c.updateRememberedValue(slot)
                }
                val onForget = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576118604, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 18)
                    c.updateRememberedValue(slot)
                }
                val onBatteryCheck = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576121481, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 0)
                    c.updateRememberedValue(slot)
                }
                val onStartSetup = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576124471, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val onAppearance = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576127722, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 2)
                    c.updateRememberedValue(slot)
                }
                val onTest = slot as ActionCallback
                // Closing the chain's group here puts the updateInfo read outside any inner group,
                // between two callback groups.
                c.endGroup(false)
                val updateInfo = updateInfoState.value as TextFieldValue?
                c.startGroup(1576132646)
                // This is the first slot of a new group, so it uses changedInstance instead of the
                // restart helper. It still gates a rebuild on activity.
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 0)
                    c.updateRememberedValue(slot)
                }
                val testAd = slot as ComposeFunction1
                c.endGroup(false)
                // Content takes its inputs by position: 34 values and callbacks, then the
                // composer, then trailing integers passed as they stand. Adding a state value or
                // callback means keeping this order in step with LicenseScreen.Content's
                // parameters.
                LicenseScreen.Content(
                    license,
                    refresh,
                    setup,
                    enabled,
                    premium,
                    modeBadge,
                    apiKey,
                    screen,
                    outcome,
                    network,
                    progress,
                    offline,
                    listening,
                    action1,
                    openAi,
                    onManageSubscription,
                    onRefresh,
                    onUpdate,
                    onDefaultKeyboard,
                    onCustomKeyboard,
                    onNotifications,
                    onClipboardCheck,
                    onClipboardWrite,
                    textInput,
                    resetPractice,
                    onCheckPermissions,
                    apiKeyChange,
                    onForget,
                    onBatteryCheck,
                    onStartSetup,
                    onAppearance,
                    onTest,
                    updateInfo,
                    testAd,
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
                // enabledFlag is also read on page 0. The same non-null Boolean rule applies here.
                val enabled = enabledFlag.value as Boolean
                val message = messageState.value as String?
                val voiceOption = voiceOptionState.value as VoiceOption?
                val language = languageState.value as ApiSettings?
                val title = titleState.value as String?
                val voiceOn = voiceFlag.value as Boolean
                val aiMode = aiModeState.value as ModeType?
                val mode = modeState.value as AiWritingMode?
                val voice = voiceState.value as ModeBadge?
                val error = errorState.value as String?
                val apiSettings = apiSettingsState.value as Language?
                val punctuation = punctuationFlag.value as Boolean
                val autoCap = autoCapFlag.value as Boolean
                val shortcut = shortcutFlag.value as Boolean
                val history = historyFlag.value as Boolean
                // fontSizeState may hold any Number; toInt truncates, so 16.8 becomes 16.
                val size = (fontSizeState.value as Number).toInt()
                // The group opens with an activity-gated slot using changedInstance, then switches
                // to restartAndCheck for later activity slots.
                c.startGroup(1576171299)
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 1)
                    c.updateRememberedValue(slot)
                }
                val onBack = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576173901, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityInputAction(activity, 2)
                    c.updateRememberedValue(slot)
                }
                // onUpgrade is built like onBack but with 2. Both are ComposeFunction1, so each
                // slot holds the type it is cast to.
                val onUpgrade = slot as ComposeFunction1
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576176868, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 3)
                    c.updateRememberedValue(slot)
                }
                val action1 = slot as ActionCallback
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
                val action2 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576183694)
                if (slot === empty) {
                    slot = SettingsActionLambda(7)
                    c.updateRememberedValue(slot)
                }
                val action3 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576186871)
                if (slot === empty) {
                    slot = SettingsActionLambda(8)
                    c.updateRememberedValue(slot)
                }
                val action4 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576190129)
                if (slot === empty) {
                    slot = SettingsActionLambda(9)
                    c.updateRememberedValue(slot)
                }
                val action5 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576193326)
                if (slot === empty) {
                    slot = SettingsActionLambda(10)
                    c.updateRememberedValue(slot)
                }
                val action6 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576196595)
                if (slot === empty) {
                    slot = SettingsActionLambda(11)
                    c.updateRememberedValue(slot)
                }
                val action7 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576199823)
                if (slot === empty) {
                    slot = SettingsActionLambda(12)
                    c.updateRememberedValue(slot)
                }
                val action8 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576202801)
                if (slot === empty) {
                    slot = SettingsActionLambda(13)
                    c.updateRememberedValue(slot)
                }
                val action9 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576205870)
                if (slot === empty) {
                    slot = SettingsActionLambda(14)
                    c.updateRememberedValue(slot)
                }
                val action10 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576209080)
                if (slot === empty) {
                    slot = SettingsActionLambda(15)
                    c.updateRememberedValue(slot)
                }
                val action11 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576212857)
                if (slot === empty) {
                    slot = SettingsActionLambda(16)
                    c.updateRememberedValue(slot)
                }
                val action12 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576216370)
                if (slot === empty) {
                    slot = SettingsActionLambda(17)
                    c.updateRememberedValue(slot)
                }
                val action13 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576219638)
                if (slot === empty) {
                    slot = SettingsActionLambda(18)
                    c.updateRememberedValue(slot)
                }
                val action14 = slot as ComposeFunction1
                // Closes the callback group before Content is called, so Content's own groups are
                // not nested inside it.
                c.endGroup(false)
                // Arguments are positional: sixteen values, sixteen callbacks, the composer, then
                // trailing integers passed unchanged.
                UiHelpers.Content(
                    enabled,
                    message,
                    voiceOption,
                    language,
                    title,
                    voiceOn,
                    aiMode,
                    mode,
                    voice,
                    error,
                    apiSettings,
                    punctuation,
                    autoCap,
                    shortcut,
                    history,
                    size,
                    onBack,
                    onUpgrade,
                    action1,
                    action2,
                    action3,
                    action4,
                    action5,
                    action6,
                    action7,
                    action8,
                    action9,
                    action10,
                    action11,
                    action12,
                    action13,
                    action14,
                    c,
                    0,
                    805306368,
                    920350134,
                    54
                )
                // Closes the page 1 group.
                c.endGroup(false)
            }

            // Page 2, the lists screen. It reads setupState again, which page 0 also reads, plus
            // seven list-related holders.
            2 -> {
                c.startGroup(1576226539)
                val setup = setupState.value as SetupState?
                val dim = dimFlag.value as Boolean
                // heightState may hold any Number; toInt truncates, so 240.9 becomes 240.
                val height = (heightState.value as Number).toInt()
                // Only the outer List type is checked by these casts. Element types are erased at
                // runtime, so this line does not verify what each list contains.
                val list = wordListState.value as List<*>?
                val list2 = phraseListState.value as List<*>?
                val list3 = snippetListState.value as List<*>?
                val animate = animateFlag.value as Boolean
                // Activity-gated callbacks sit at the start and end of this group, with unchecked
                // ones in between. All share the group and its slot order.
                c.startGroup(1576241124)
                inputsChanged = c.changedInstance(activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 5)
                    c.updateRememberedValue(slot)
                }
                val action15 = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576243682, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 6)
                    c.updateRememberedValue(slot)
                }
                val action16 = slot as ActionCallback
                // From here, SettingsActionLambda numbers 19 to 28 continue the sequence used on
                // page 1, each in its own slot and created once.
                slot = RememberSteps.restartAndRemember(c, false, 1576246513)
                if (slot === empty) {
                    slot = SettingsActionLambda(19)
                    c.updateRememberedValue(slot)
                }
                val action17 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576250028)
                if (slot === empty) {
                    slot = SettingsActionLambda(20)
                    c.updateRememberedValue(slot)
                }
                val action18 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576258000)
                if (slot === empty) {
                    slot = SettingsActionLambda(21)
                    c.updateRememberedValue(slot)
                }
                val action19 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576261169)
                if (slot === empty) {
                    slot = SettingsActionLambda(22)
                    c.updateRememberedValue(slot)
                }
                val action20 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576264404)
                if (slot === empty) {
                    // This slot holds an ActionCallback, unlike the ComposeFunction1 slots around
                    // it. The cast after it must match the constructor used here.
                    slot = ActionRunner(10)
                    c.updateRememberedValue(slot)
                }
                val action21 = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576267876)
                if (slot === empty) {
                    // SetupListAction produces a four-argument ComposeFunction4. It is built with
                    // 0 here and with 1 further down, in separate slots.
                    slot = SetupListAction(0)
                    c.updateRememberedValue(slot)
                }
                val action22 = slot as ComposeFunction4
                slot = RememberSteps.restartAndRemember(c, false, 1576274680)
                if (slot === empty) {
                    slot = SettingsActionLambda(23)
                    c.updateRememberedValue(slot)
                }
                val action23 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576277999)
                if (slot === empty) {
                    slot = SettingsActionLambda(24)
                    c.updateRememberedValue(slot)
                }
                val action24 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576281169)
                if (slot === empty) {
                    slot = ActionRunner(11)
                    c.updateRememberedValue(slot)
                }
                val action25 = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576284403)
                if (slot === empty) {
                    slot = SettingsActionLambda(25)
                    c.updateRememberedValue(slot)
                }
                val action26 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576287737)
                if (slot === empty) {
                    slot = SetupListAction(1)
                    c.updateRememberedValue(slot)
                }
                val action27 = slot as ComposeFunction4
                slot = RememberSteps.restartAndRemember(c, false, 1576293962)
                if (slot === empty) {
                    slot = SettingsActionLambda(26)
                    c.updateRememberedValue(slot)
                }
                val action28 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576297173)
                if (slot === empty) {
                    slot = SettingsActionLambda(27)
                    c.updateRememberedValue(slot)
                }
                val action29 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576300349)
                if (slot === empty) {
                    slot = SettingsActionLambda(28)
                    c.updateRememberedValue(slot)
                }
                val action30 = slot as ComposeFunction1
                // The chain switches back to activity checks after the unchecked slots. As before,
                // a new activity instance rebuilds these two callbacks while leaving the unchecked
                // ones untouched.
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576310180, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 9)
                    c.updateRememberedValue(slot)
                }
                val action31 = slot as ActionCallback
                inputsChanged = ChangeChecks.restartAndCheck(c, false, 1576320315, activity)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = MainActivityClickAction(activity, 10)
                    c.updateRememberedValue(slot)
                }
                val action32 = slot as ActionCallback
                // Closes the callback group so that ListsScreen.Content runs directly inside the
                // page group.
                c.endGroup(false)
                // ListsScreen.Content takes 25 positional values and callbacks, then the composer,
                // then three trailing integers passed as they stand.
                ListsScreen.Content(
                    setup,
                    dim,
                    height,
                    list,
                    list2,
                    list3,
                    animate,
                    action15,
                    action16,
                    action17,
                    action18,
                    action19,
                    action20,
                    action21,
                    action22,
                    action23,
                    action24,
                    action25,
                    action26,
                    action27,
                    action28,
                    action29,
                    action30,
                    action31,
                    action32,
                    c,
                    805306368,
                    920350134,
                    438
                )
                // Closes the page 2 group.
                c.endGroup(false)
            }

            // Page 3, the preferences screen. Its refresh callback is built like page 0's but with
            // FlagAction(licenseActionState, 21), and it lives in this page's own group, so it is
            // a different instance from page 0's.
            3 -> {
                c.startGroup(1576334377)
                val license = licenseState.value as LicenseStatusSnapshot?
                c.startGroup(1576336386)
                // The same rule as on page 0: refresh is rebuilt when licenseActionState changes,
                // and it is the only callback on this page gated on any input.
                inputsChanged = c.changed(licenseActionState)
                slot = c.rememberedValue()
                if (inputsChanged || slot === empty) {
                    slot = FlagAction(licenseActionState, 21)
                    c.updateRememberedValue(slot)
                }
                val refresh = slot as ActionCallback
                c.endGroup(false)
                val prefs = settingsState.value as PrefsState?
                val speed = (speedState.value as Number).toFloat()
                // levelState is truncated like the other integer reads; 3.7 becomes 3.
                val level = (levelState.value as Number).toInt()
                val vibrate = vibrateFlag.value as Boolean
                val sound = soundFlag.value as Boolean
                val wrap = wrapFlag.value as Boolean
                val lock = lockFlag.value as Boolean
                val theme = themeFlag.value as Boolean
                // favoriteListState is passed on as the snippets list. The cast checks only that
                // it is a List, not its elements.
                val snippets = favoriteListState.value as List<*>?
                c.startGroup(1576356557)
                // This is the first slot in the group, so it uses a plain rememberedValue. Every
                // callback in this group captures nothing from this class and is tested only for
                // emptiness, so all are created on the first pass and reused afterwards.
                slot = c.rememberedValue()
                if (slot === empty) {
                    slot = SettingsActionLambda(29)
                    c.updateRememberedValue(slot)
                }
                val onClearHistory = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576359570)
                if (slot === empty) {
                    // PrefsActionHandler is built with 0 to 8 across nine slots, interleaved with
                    // ActionRunner slots using 12 to 14. Their relative order must stay fixed
                    // because slots are matched by position.
                    slot = PrefsActionHandler(0)
                    c.updateRememberedValue(slot)
                }
                val action1 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576363002)
                if (slot === empty) {
                    slot = ActionRunner(12)
                    c.updateRememberedValue(slot)
                }
                val onCopySnippets = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576372366)
                if (slot === empty) {
                    slot = PrefsActionHandler(1)
                    c.updateRememberedValue(slot)
                }
                val action2 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576375378)
                if (slot === empty) {
                    slot = PrefsActionHandler(2)
                    c.updateRememberedValue(slot)
                }
                val action3 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576378646)
                if (slot === empty) {
                    slot = PrefsActionHandler(3)
                    c.updateRememberedValue(slot)
                }
                val action4 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576382005)
                if (slot === empty) {
                    slot = PrefsActionHandler(4)
                    c.updateRememberedValue(slot)
                }
                val action5 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576385168)
                if (slot === empty) {
                    slot = PrefsActionHandler(5)
                    c.updateRememberedValue(slot)
                }
                val action6 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576388538)
                if (slot === empty) {
                    slot = PrefsActionHandler(6)
                    c.updateRememberedValue(slot)
                }
                val action7 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576391920)
                if (slot === empty) {
                    slot = ActionRunner(13)
                    c.updateRememberedValue(slot)
                }
                val backupSnippetsToFile = slot as ActionCallback
                slot = RememberSteps.restartAndRemember(c, false, 1576394994)
                if (slot === empty) {
                    slot = PrefsActionHandler(7)
                    c.updateRememberedValue(slot)
                }
                val action8 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576398309)
                if (slot === empty) {
                    slot = PrefsActionHandler(8)
                    c.updateRememberedValue(slot)
                }
                val action9 = slot as ComposeFunction1
                slot = RememberSteps.restartAndRemember(c, false, 1576407848)
                if (slot === empty) {
                    slot = ActionRunner(14)
                    c.updateRememberedValue(slot)
                }
                val restoreSnippetsFromFile = slot as ActionCallback
                // Closes the callback group before the screen is rendered.
                c.endGroup(false)
                // Arguments are positional: 24 values and callbacks, then the composer, then
                // trailing integers passed unchanged.
                PreferencesScreen.Content(
                    license,
                    refresh,
                    prefs,
                    speed,
                    level,
                    vibrate,
                    sound,
                    wrap,
                    lock,
                    theme,
                    snippets,
                    onClearHistory,
                    action1,
                    onCopySnippets,
                    action2,
                    action3,
                    action4,
                    action5,
                    action6,
                    action7,
                    backupSnippetsToFile,
                    action8,
                    action9,
                    restoreSnippetsFromFile,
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
