/* The preferences page as its replay lambda (app.ui.PreferencesScreenContent) calls it: app.settings.PreferencesScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.license

import androidx.compose.runtime.Composer
import app.settings.asUnitAction
import app.prefs.ScreenState
import com.dradeno.pro.licensing.LicenseStatusSnapshot

/**
 * Passes every argument of PreferencesScreen straight to app.settings.PreferencesScreen.Content
 * and changes only how the callbacks are typed. Each Function0 goes through asUnitAction, and each
 * Function1 goes through the private callback cast. Values, the composer and the three changed
 * words are handed on as received. The mapping is positional, so any parameter added to Content or
 * moved within it needs the same change here.
 */
object CoroutineFactory {
    /**
     * JvmStatic gives the object's PreferencesScreen a static JVM method as well, so callers need
     * no INSTANCE reference.
     */
    @JvmStatic
    fun PreferencesScreen(
        license: LicenseStatusSnapshot?, onOpenLicense: Function0<*>, theme: ScreenState?, bubbleOpacity: Float, padFontSize: Int,
        pushToTalk: Boolean, edgeSnap: Boolean, autoDetectBox: Boolean, autoSend: Boolean, legacyTyping: Boolean,
        voiceHistory: List<*>?, onThemeChange: Function1<*, *>, onOpacityChange: Function1<*, *>, onResetBubblePosition: Function0<*>,
        onPadFontChange: Function1<*, *>, onPushToTalkChange: Function1<*, *>, onEdgeSnapChange: Function1<*, *>,
        onAutoDetectChange: Function1<*, *>, onAutoSendChange: Function1<*, *>, onLegacyTypingChange: Function1<*, *>,
        onBackup: Function0<*>, onRestore: Function1<*, *>, onCopyHistory: Function1<*, *>, onClearHistory: Function0<*>,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = app.settings.PreferencesScreen.Content(license, onOpenLicense.asUnitAction(), theme, bubbleOpacity, padFontSize,
        pushToTalk, edgeSnap, autoDetectBox, autoSend, legacyTyping, voiceHistory, callback(onThemeChange),
        callback(onOpacityChange), onResetBubblePosition.asUnitAction(), callback(onPadFontChange),
        callback(onPushToTalkChange), callback(onEdgeSnapChange), callback(onAutoDetectChange),
        callback(onAutoSendChange), callback(onLegacyTypingChange), onBackup.asUnitAction(), callback(onRestore),
        callback(onCopyHistory), onClearHistory.asUnitAction(), composer, changed, changed1, changed2)

    /**
     * Only the Function1 interface is checked at run time, not its parameter or return type, which
     * is why UNCHECKED_CAST is suppressed for the whole file.
     */
    private fun callback(x: Function1<*, *>) = x as (Any?) -> Unit
}
