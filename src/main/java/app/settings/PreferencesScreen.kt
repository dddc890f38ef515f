/*
 * Page 3 of the setup screen (the preferences tab), as the tab renderer calls it: the values and callbacks it
 * reads, the composer and the compiled call's changed words. Its body for now is a scrolling column with the
 * page title, the app theme, the floating bubble's idle opacity and the pad's font size; the cards of this page
 * come with its own issue. app.license.CoroutineFactory.LicenseScreen (the page's replay lambda's name) is this
 * function.
 */
@file:Suppress("UNUSED_PARAMETER")
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prefs.ScreenState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import kotlin.math.roundToInt

object PreferencesScreen {
    @JvmStatic
    fun Content(
        license: LicenseStatusSnapshot?, onOpenLicense: () -> Unit, theme: ScreenState?, bubbleOpacity: Float, padFontSize: Int,
        pushToTalk: Boolean, edgeSnap: Boolean, autoDetectBox: Boolean, autoSend: Boolean, legacyTyping: Boolean,
        voiceHistory: List<*>?, onThemeChange: (Any?) -> Unit, onOpacityChange: (Any?) -> Unit, onResetBubblePosition: () -> Unit,
        onPadFontChange: (Any?) -> Unit, onPushToTalkChange: (Any?) -> Unit, onEdgeSnapChange: (Any?) -> Unit,
        onAutoDetectChange: (Any?) -> Unit, onAutoSendChange: (Any?) -> Unit, onLegacyTypingChange: (Any?) -> Unit,
        onBackup: () -> Unit, onRestore: (Any?) -> Unit, onCopyHistory: (Any?) -> Unit, onClearHistory: () -> Unit,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) {
        val body: @Composable () -> Unit = { PreferencesPage(theme, bubbleOpacity, padFontSize) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun PreferencesPage(theme: ScreenState?, bubbleOpacity: Float, padFontSize: Int) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("\u09aa\u099b\u09a8\u09cd\u09a6", style = MaterialTheme.typography.titleLarge)
        Text("\u09a5\u09bf\u09ae: " + (theme?.title ?: "-"))
        Text("\u09ac\u09be\u099f\u09a8\u09c7\u09b0 \u09b8\u09cd\u09ac\u099a\u09cd\u099b\u09a4\u09be: ${(bubbleOpacity * 100).roundToInt()}%")
        Text("\u09aa\u09cd\u09af\u09be\u09a1\u09c7\u09b0 \u09ab\u09a8\u09cd\u099f: $padFontSize sp")
    }
}
