/*
 * One reading of what voice typing needs (SetupStatusViewModel.refreshStatus): microphone and overlay
 * permissions, the accessibility service enabled in settings and connected, notification permission, and this
 * app's keyboard enabled and selected. Callers read some of the flags under other names, given below: the start
 * button's messages show that overlayShown is the overlay permission and accessibilityEnabled the microphone
 * permission. SetupState is this class under the renderer's name.
 */
package app.setup

data class OverlayState(
    val micPermissionOK: Boolean,
    val overlayPermissionOK: Boolean,
    val a11yEnabledInSettings: Boolean,
    val a11yConnectedRuntime: Boolean,
    val notificationPermissionOK: Boolean,
    val aivoiceImeInstalled: Boolean,
    val aivoiceImeSelected: Boolean,
) {
    val overlayShown get() = overlayPermissionOK
    val overlayGranted get() = overlayPermissionOK
    val accessibilityEnabled get() = micPermissionOK
    val micGranted get() = micPermissionOK
    val notificationPermissionGranted get() = notificationPermissionOK
    val keyboardEnabled get() = aivoiceImeInstalled
    val isDefaultKeyboard get() = aivoiceImeSelected
}

typealias SetupState = OverlayState

/** The health check's result (SystemHealthReport) under the renderer's name. */
typealias SetupProgress = SystemHealthReport

/** The API-key test state (app.model.KeyTestState) under the renderer's name. */
typealias VoiceOption = app.model.KeyTestState

/** Saves a dictionary word (0) or a snippet (1) from the lists page: ResultHandlerAction under the renderer's name. */
typealias SetupListAction = ResultHandlerAction
