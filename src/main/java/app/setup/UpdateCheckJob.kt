/*
 * Checks for an app update at most once per 24 hours, using the last_check_ms time kept in a
 * private preferences file. It runs UpdateFetcher on the IO dispatcher and publishes the result
 * into a Compose MutableState. Null is published whenever the check is skipped.
 */
package app.setup

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dradeno.pro.app.MainActivity
import app.update.UpdateFetcher
import app.update.UpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckJob(
    private val activity: MainActivity,
    private val resultFlow: MutableState<UpdateInfo?>
) {
    suspend fun run() {
        val url = "".trim()
        if (url.isBlank()) {
            resultFlow.value = null
            return
        }
        val prefs = activity.applicationContext.getSharedPreferences("mv_update_check", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val last = prefs.getLong("last_check_ms", 0L)
        // The interval is 24 x 60 x 60 x 1000 = 86,400,000 ms. A missing timestamp reads as 0, so
        // the first check proceeds.
        if (now - last < 24L * 60L * 60L * 1000L) {
            resultFlow.value = null
            return
        }

        val info = withContext(Dispatchers.IO) {
            UpdateFetcher(url, prefs, now).invoke()
        }
        resultFlow.value = info
    }
}
