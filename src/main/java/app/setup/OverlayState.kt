/*
 * One reading of what voice typing needs (SetupStatusViewModel.refreshStatus): microphone and overlay
 * permissions, the accessibility service enabled in settings and connected, notification permission, and this
 * app's keyboard enabled and selected. Callers read the flags through the getters; ActionContent reads the
 * microphone permission as accessibilityEnabled. SetupState is this class under the
 * renderer's name, PermissionState under the checklist's. progress is progress()'s share of the checklist.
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
    val overlayGranted get() = overlayPermissionOK
    val accessibilityEnabled get() = micPermissionOK
    val micGranted get() = micPermissionOK
    val notificationPermissionGranted get() = notificationPermissionOK
    val keyboardEnabled get() = aivoiceImeInstalled
    val isDefaultKeyboard get() = aivoiceImeSelected

    /** Setup steps done of the four (microphone, overlay, keyboard enabled, keyboard selected). */
    fun progress(): Int = listOf(micPermissionOK, overlayPermissionOK, aivoiceImeInstalled, aivoiceImeSelected).count { it }
    val progress: Float get() = progress() / 4f
    val microphoneGranted get() = micPermissionOK
    val keyboardSelected get() = aivoiceImeSelected
}

typealias SetupState = OverlayState

/** The health check's result (SystemHealthReport) under the renderer's name. */
typealias SetupProgress = SystemHealthReport

/** The API-key test state (app.model.KeyTestState) under the renderer's name. */
typealias VoiceOption = app.model.KeyTestState

/** Saves a dictionary word (0) or a snippet (1) from the lists page: ResultHandlerAction under the renderer's name. */
typealias SetupListAction = ResultHandlerAction
