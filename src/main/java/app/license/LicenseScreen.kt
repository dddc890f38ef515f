/* The home page under the name its replay lambda (app.ui.LicenseScreenContent) calls: app.ui.license.LicenseScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.license

import androidx.compose.runtime.Composer
import app.settings.asUnitAction
import androidx.compose.ui.text.input.TextFieldValue
import app.setup.OverlayState
import app.setup.SystemHealthReport
import app.update.UpdateInfo
import app.voice.VoiceState
import com.dradeno.pro.licensing.LicenseStatusSnapshot

/**
 * Forwards the home page's arguments to app.ui.license.LicenseScreen.Content and changes only how
 * the callbacks are typed. No-argument callbacks go through asUnitAction, one-argument ones go
 * through the file's callback cast, and onTestPrompt is cast in place to (Any?, Any?) -> Unit.
 * License, health, update, the flags, input and the other values are passed on as received. The
 * composer and its four changed words come last, untouched. Nothing is computed or stored between
 * calls, and because the mapping is positional, adding a parameter to Content or reordering its
 * parameters needs the same change here.
 */
fun LicenseScreen(
    license: LicenseStatusSnapshot?, onOpenLicense: Function0<*>, health: OverlayState?, hasApiKey: Boolean,
    onboardingDone: Boolean, update: UpdateInfo?, statusMessage: String?, voiceState: VoiceState?, rewriteResult: Pair<*, *>?,
    bubbleOn: Boolean, healthReport: SystemHealthReport?, healthChecking: Boolean, rewriting: Boolean,
    onFinishOnboarding: Function0<*>, onStartBubble: Function0<*>, onStopBubble: Function0<*>, onOpenAiTab: Function0<*>,
    onRequestMic: Function0<*>, onRequestNotifications: Function0<*>, onOpenOverlaySettings: Function0<*>,
    onOpenKeyboardSettings: Function0<*>, onPickKeyboard: Function0<*>, onOpenAccessibility: Function0<*>,
    onInputChange: Function1<*, *>, onDemoVoice: Function0<*>, onRewrite: Function1<*, *>, onTestPrompt: Function2<*, *, *>,
    onHealthCheck: Function0<*>, onOpenBattery: Function0<*>, onCopy: Function0<*>, onRestoreRaw: Function0<*>,
    onClear: Function0<*>, input: TextFieldValue?, onOpenUrl: Function1<*, *>,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int,
) = app.ui.license.LicenseScreen.Content(license, onOpenLicense.asUnitAction(), health, hasApiKey, onboardingDone,
    update, statusMessage, voiceState, rewriteResult, bubbleOn, healthReport, healthChecking, rewriting,
    onFinishOnboarding.asUnitAction(), onStartBubble.asUnitAction(), onStopBubble.asUnitAction(),
    onOpenAiTab.asUnitAction(), onRequestMic.asUnitAction(), onRequestNotifications.asUnitAction(),
    onOpenOverlaySettings.asUnitAction(), onOpenKeyboardSettings.asUnitAction(), onPickKeyboard.asUnitAction(),
    onOpenAccessibility.asUnitAction(), callback(onInputChange), onDemoVoice.asUnitAction(), callback(onRewrite),
    onTestPrompt as (Any?, Any?) -> Unit, onHealthCheck.asUnitAction(), onOpenBattery.asUnitAction(),
    onCopy.asUnitAction(), onRestoreRaw.asUnitAction(), onClear.asUnitAction(), input, callback(onOpenUrl), composer,
    changed, changed1, changed2, changed3)

/**
 * This file-private copy of the cast serves only LicenseScreen. At run time it checks only that x
 * is a Function1, not the lambda's parameter or return type.
 */
private fun callback(x: Function1<*, *>) = x as (Any?) -> Unit
