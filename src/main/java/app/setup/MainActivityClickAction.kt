/*
 * Turns a numeric action id into one click handler for the main screen, so a single class serves
 * every button and each invoke switches on the id fixed at construction. Most branches read or
 * write the activity's view model state (input text, last message, health and flow flags) and
 * report back through the shared status message in AppSettings. Others hand off to activity
 * helpers, result launchers, the overlay service or a coroutine. Branches that depend on
 * permissions call refreshStatus first, so they read current health rather than an older snapshot.
 */
package app.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.speech.SpeechRecognizer
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardHistory
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.voice.VoiceSessionController
import com.dradeno.pro.app.MainActivity
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.launch
import java.io.File

/**
 * Click handlers of [MainActivity], selected by [actionId].
 */
class MainActivityClickAction(private val activity: MainActivity, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Copies only when the field holds something other than whitespace; blank text
                // leaves both the clipboard and the status message untouched.
                val text = activity.viewModel.inputState.value.text
                if (!text.isBlank()) {
                    ClipboardHistory.copyToClipboard("IS AI Voice Test", text)
                    AppSettings.setStatusMessage("\ud83d\udccb \u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!")
                }
            }
            1 -> {
                val vm = activity.viewModel
                // The first element of the last message pair is the raw text; with no message
                // (null) nothing changes, otherwise applyComposition turns it back into a field
                // value for the input.
                val raw = vm.rewriteResultState.value?.first
                if (raw != null) {
                    vm.inputState.value = vm.applyComposition(raw)
                    AppSettings.setStatusMessage("\u21a9\ufe0f \u09ae\u09c2\u09b2 (Raw) \u0995\u09a5\u09be \u09ab\u09bf\u09b0\u09bf\u09df\u09c7 \u0986\u09a8\u09be \u09b9\u09df\u09c7\u099b\u09c7")
                }
            }
            2 -> {
                // Clearing the message state as well means the raw-restore action does nothing
                // until a new message arrives.
                activity.viewModel.inputState.value = TextFieldValue("")
                activity.viewModel.rewriteResultState.value = null
            }
            3 -> activity.openExternalUrl("https://aistudio.google.com/app/apikey")
            4 -> {
                val vm = activity.viewModel
                // refreshStatus runs before healthState is read so the checks below see current
                // permissions; overlay is checked first, so with both missing only the overlay
                // message appears.
                vm.refreshStatus()
                val health = vm.healthState.value
                when {
                    !health.overlayGranted -> AppSettings.setStatusMessage("\u26a0\ufe0f \u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 'Display over other apps' \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8")
                    !health.micGranted -> AppSettings.setStatusMessage("\u26a0\ufe0f \u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8")
                    else -> {
                        // The active flag is set before the service starts and rolled back on
                        // failure, so a repeat tap while active only reports that it is already
                        // running.
                        if (!AppSettings.magicVoiceActive.value) {
                            AppSettings.setMagicVoiceActive(true)
                            val isStarted: Boolean = run {
                                val ctx = vm.appContext
                                // Returns false from the run block without starting anything when
                                // overlay permission is missing at this moment, even though the
                                // health check passed.
                                if (!Settings.canDrawOverlays(ctx)) return@run false
                                val intent = Intent(ctx, VoiceOverlayService::class.java).apply {
                                    action = "com.dradeno.pro.action.START_OVERLAY"
                                }
                                // Anything thrown while starting the foreground service is logged
                                // and turned into false through isSuccess instead of escaping the
                                // click handler.
                                runCatching {
                                    ContextCompat.startForegroundService(ctx, intent)
                                }.onFailure { e ->
                                    AppLogger.error("VoiceOverlayService", "startForegroundService failed", e)
                                }.isSuccess
                            }
                            if (isStarted) {
                                AppSettings.setStatusMessage("\u2728 IS AI Voice Writing \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!")
                            } else {
                                // Undoes the flag set above so the state never claims an overlay
                                // that did not start.
                                AppSettings.setMagicVoiceActive(false)
                                AppSettings.setStatusMessage("\u26a0\ufe0f \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf \u2014 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf\u0997\u09c1\u09b2\u09cb \u09a6\u09c7\u0996\u09c1\u09a8")
                            }
                        } else {
                            AppSettings.setStatusMessage("\u2705 \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7\u0987 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7")
                        }
                    }
                }
            }
            5 -> activity.openInputMethodSettings()
            6 -> activity.showInputMethodPicker()
            7 -> {
                activity.viewModel.stopOverlay()
            }
            8 -> activity.openAccessibilitySettings()
            // Restricts the system picker to images; the chosen item is handled by the launcher's
            // own callback.
            9 -> activity.bgImagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            10 -> {
                // The stored image file is deleted and the saved path reset to empty; a false
                // return from delete, as when no file exists, is ignored.
                File(activity.filesDir, "keyboard_bg.jpg").delete()
                AppSettings.setKeyboardBgImagePath("")
                AppSettings.setStatusMessage("\ud83d\uddd1\ufe0f \u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u099b\u09ac\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7")
            }
            11 -> activity.micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            12 -> {
                val vm = activity.viewModel
                vm.refreshStatus()
                // Refreshes first, then starts a demo session only when micGranted is
                // true; otherwise only a status message is shown.
                if (!vm.healthState.value.micGranted) {
                    AppSettings.setStatusMessage("\u26a0\ufe0f \u09a1\u09c7\u09ae\u09cb \u09ad\u09df\u09c7\u09b8 \u099f\u09c7\u09b8\u09cd\u099f\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8")
                } else {
                    VoiceSessionController.launchDemoSession(vm.appContext, true)
                }
            }
            13 -> {
                // Below the SDK level that introduced the runtime notification permission this
                // branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            14 -> activity.openOverlayPermissionSettings()
            15 -> activity.openInputMethodSettings()
            16 -> activity.showInputMethodPicker()
            17 -> {
                val vm = activity.viewModel
                // healthCheckingState works as a guard: while it is true, further taps do nothing here,
                // so only one health check is started at a time.
                if (!vm.healthCheckingState.value) {
                    vm.healthCheckingState.value = true
                    vm.refreshStatus()
                    val appCtx = vm.appContext
                    // These probes run synchronously on the calling thread, and their results are
                    // passed by value into the coroutine.
                    val isARValue = SpeechRecognizer.isRecognitionAvailable(appCtx)
                    // Network counts as connected only when it has validated internet access
                    val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val nw = cm?.activeNetwork
                    // Any null along the chain (no service, no active network, no capabilities)
                    // makes the result false; for example, no active network gives connVal null
                    // and so not connected.
                    val connVal = if (nw != null) cm?.getNetworkCapabilities(nw) else null
                    val isNetConnectedValue = connVal != null
                            && connVal.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && connVal.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    val pm = appCtx.getSystemService(Context.POWER_SERVICE) as? PowerManager
                    // A missing PowerManager counts as not exempt from battery optimization.
                    val isBatteryWhitelisted = pm != null && pm.isIgnoringBatteryOptimizations(appCtx.packageName)
                    // Launched in viewModelScope, so the check is tied to the view model's
                    // lifetime rather than the activity's.
                    vm.viewModelScope.launch(
                        block = SetupHealthCheckCoroutine(isNetConnectedValue, vm, isARValue, isBatteryWhitelisted, null)
                    )
                }
            }
            else -> activity.openBatteryOptimizationSettings()
        }
    }
}
