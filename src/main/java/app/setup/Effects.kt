/*
 * The two effects the setup screen's root launches (MainScreenContent). StartupEffect runs the update check once
 * (UpdateCheckJob, publishing into the root's result state). LicenseEffect is the licence gate: whenever the
 * licence snapshot settles on a state that does not allow the features (anything but an active trial or paid
 * licence, once it is no longer loading) while the floating bubble is on, the bubble is stopped. The font-size
 * state is only one of the keys that restart it.
 */
@file:Suppress("UNCHECKED_CAST")
package app.setup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.prefs.AppSettings
import app.update.UpdateInfo
import com.dradeno.pro.app.MainActivity
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import kotlinx.coroutines.CoroutineScope

class StartupEffect(private val activity: MainActivity, private val result: MutableState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = UpdateCheckJob(activity, result as MutableState<UpdateInfo?>).run()
}

class LicenseEffect(
    private val activity: MainActivity,
    private val licenseSnapshot: State<LicenseStatusSnapshot>,
    private val padFontSizeSp: State<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = licenseSnapshot.value
        if (snapshot.accessState != LicenseAccessState.LOADING && !snapshot.isFeatureAllowed() && AppSettings.magicVoiceActive.value) {
            activity.viewModel.stopOverlay()
        }
    }
}
