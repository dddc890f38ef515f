/*
 * Hosts the app's setup screen and gives it access to system settings, permission requests and
 * image picking. onCreate adjusts the window, starts the license checks and passes the activity
 * itself to the Compose content, which can then reach the public helpers and the launchers. The
 * permission launchers and every onResume call viewModel.refreshStatus, so the shown status
 * catches up with changes made in system dialogs or settings screens. The launchers are property
 * initializers, so they are registered while the activity is constructed, before it starts, as the
 * Activity Result API requires.
 */
package com.dradeno.pro.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.setup.ImportBackgroundJob
import app.setup.SetupStatusViewModel
import app.ui.MainScreenContent
import com.dradeno.pro.licensing.LicenseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    val viewModel: SetupStatusViewModel by viewModels()

    /**
     * Picks the highest refresh rate that keeps the current resolution; for example, 1080x2400
     * modes at 60, 90 and 120 Hz give the 120 Hz mode's id. runCatching means any exception leaves
     * the window's display mode unchanged.
     */
    private fun enableHighRefreshRateSafely() {
        runCatching {
            val attrs = window.attributes
            val display = getDisplay()
            val supportedModes = display?.getSupportedModes()
            val currentMode = display?.getMode()

            if (supportedModes != null && currentMode != null) {
                // Only modes with the current physical size qualify, so raising the refresh rate
                // never switches the screen resolution.
                val sameResolutionModes = supportedModes.filter { mode ->
                    mode.physicalWidth == currentMode.physicalWidth &&
                        mode.physicalHeight == currentMode.physicalHeight
                }

                val preferredMode = sameResolutionModes.maxByOrNull { mode -> mode.refreshRate }
                if (preferredMode != null) {
                    attrs.preferredDisplayModeId = preferredMode.modeId
                }
            }

            // Assigning the attributes back to the window is what applies the preferred mode;
            // editing the object alone would not.
            window.attributes = attrs
        }
    }

    /**
     * Status is refreshed whether or not the permission was granted, and only the message text
     * depends on the result.
     */
    val micPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.refreshStatus()
        if (isGranted) {
            AppSettings.setStatusMessage("\u2705 \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09c7\u0993\u09df\u09be \u09b9\u09df\u09c7\u099b\u09c7!")
        } else {
            AppSettings.setStatusMessage("\u26a0\ufe0f \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u099b\u09be\u09dc\u09be \u09ad\u09df\u09c7\u09b8 \u099f\u09be\u0987\u09aa\u09bf\u0982 \u0995\u09be\u099c \u0995\u09b0\u09ac\u09c7 \u09a8\u09be")
        }
    }

    /**
     * The grant result is ignored; refreshing the status is enough to show the new permission
     * state.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        viewModel.refreshStatus()
    }

    val bgImagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            // Importing the picked image runs off the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                ImportBackgroundJob(this@MainActivity, uri).run()
            }
        }
    }

    fun openOverlayPermissionSettings() {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        // Falls back to the general Settings screen if the per-app overlay screen cannot be
        // opened, and a second failure is silently ignored.
        runCatching {
            startActivity(intent)
        }.onFailure {
            runCatching {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    fun openInputMethodSettings() {
        runCatching {
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }
    }

    fun openAccessibilitySettings() {
        runCatching {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
    }

    /**
     * Uses the same fallback as the overlay helper when the battery optimization list is
     * unavailable.
     */
    fun openBatteryOptimizationSettings() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        runCatching {
            startActivity(intent)
        }.onFailure {
            runCatching {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    /**
     * A URL that no installed app can handle is only logged and never crashes the activity.
     */
    fun openExternalUrl(url: String) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure { throwable ->
            AppLogger.warn("MainActivity", "Failed opening URL $url", throwable)
        }
    }

    /**
     * Shows the system Android InputMethod picker dialog so the user can switch
     * directly to another keyboard without navigating settings.
     */
    fun showInputMethodPicker() {
        // The safe cast yields null when the service is unavailable, and then no picker is shown.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showInputMethodPicker()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        enableHighRefreshRateSafely()

        // The license manager is initialized before the first refresh is requested.
        LicenseManager.init(this)
        LicenseManager.refreshAsync(true)

        setContent {
            MainScreenContent(this, -1)()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again after the user returns from any settings screen opened above, so status and
        // license state are rechecked.
        viewModel.refreshStatus()
        LicenseManager.refreshAsync(true, 4000L)
    }
}
