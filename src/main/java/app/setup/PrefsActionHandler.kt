/*
 * Routes preference callbacks from the setup screens to AppSettings and its related stores, and
 * restores settings from a backup. PrefsActionHandler is a function object whose integer action
 * picks one branch. That branch casts the single argument to the type it needs, then calls an
 * AppSettings setter, writes a flag to both observable state and SharedPreferences, or passes text
 * to the two top-level functions. onSettingsImportRequested reads the backup's dictionary,
 * snippets and settings sections in that order. It turns any failure into a status string, so
 * callers always get text back rather than an exception.
 */
package app.setup

import app.clipboard.ClipboardHistory
import app.common.EnumNameParser
import app.common.EnumParser
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.prefs.ScreenState
import app.prefs.SnippetStore
import org.json.JSONObject

// Copies a history entry to the clipboard and shows a status message
internal fun onClipboardCopyRequested(textToCopy: String) {
    ClipboardHistory.copyToClipboard("IS AI Voice History", textToCopy)
    // The status message is set only after the copy call returns, so it appears only when copying
    // did not throw.
    AppSettings.setStatusMessage("📋 ক্লিপবোর্ডে কপি করা হয়েছে!")
}

// Restores dictionary, snippets and settings from a backup JSON; returns the status text
internal fun onSettingsImportRequested(jsonText: String): String {
    // Every exception is caught here, including the one the JSONObject constructor throws on
    // malformed text, and becomes the warning text below. Sections already imported before a
    // failure are not undone.
    val result = runCatching {
        val root = JSONObject(jsonText)

        val dictArr = root.optJSONArray("dictionary")
        // A missing or non-array dictionary section counts as 0 words. Otherwise the array is
        // serialised back to text for importJson, and the count it returns is used.
        val dictCount = dictArr?.let { PersonalDictionary.importJson(it.toString()) } ?: 0

        val snipsArr = root.optJSONArray("snippets")
        val snipsCount = snipsArr?.let { SnippetStore.importSnippets(it) } ?: 0

        val configs = root.optJSONObject("settings")
        if (configs != null) {
            // Blank values are skipped; unknown theme names are ignored
            configs.optString("appThemeMode")?.takeIf { it.isNotBlank() }?.let { tm ->
                runCatching { ScreenState.valueOf(tm) }.getOrNull()?.let { AppSettings.setThemeMode(it) }
            }
            // A missing key comes back from optString as empty, so absent settings leave the
            // current value untouched. Unlike the theme, these names go straight to the parsers
            // with no local catch, so a throw there stops the remaining settings and returns the
            // warning text.
            configs.optString("voiceWritingMode")?.takeIf { it.isNotBlank() }?.let { vwm ->
                AppSettings.setVoiceWritingMode(EnumParser.parseModeType(vwm))
            }
            configs.optString("aiWritingMode")?.takeIf { it.isNotBlank() }?.let { awm ->
                AppSettings.setAiWritingMode(EnumNameParser.parseAiWritingMode(awm))
            }
            configs.optString("translateDirection")?.takeIf { it.isNotBlank() }?.let { dir ->
                AppSettings.setTranslateDirection(EnumParser.parseDirection(dir))
            }
            configs.optString("selectedLanguage")?.takeIf { it.isNotBlank() }?.let { lang ->
                AppSettings.setSelectedLanguage(EnumNameParser.parseLanguage(lang))
            }
            configs.optString("selectedModelOption")?.takeIf { it.isNotBlank() }?.let { mo ->
                AppSettings.setSelectedFreeModelOption(EnumParser.parseModelOption(mo))
            }
            // Boolean and numeric keys are applied only when present. The default in each opt call
            // is used only when the key exists but its value cannot be converted; for example,
            // "pushToTalk": "maybe" sets false.
            if (configs.has("autoQuotaSwitch")) {
                AppSettings.setAutoQuotaSwitchEnabled(configs.optBoolean("autoQuotaSwitch", true))
            }
            if (configs.has("contextAwareTone")) {
                AppSettings.setContextAwareToneEnabled(configs.optBoolean("contextAwareTone", true))
            }
            if (configs.has("preserveEnglishTechWords")) {
                AppSettings.setPreserveEnglishTechWords(configs.optBoolean("preserveEnglishTechWords", true))
            }
            if (configs.has("voiceCommandsEnabled")) {
                AppSettings.setVoiceCommandsEnabled(configs.optBoolean("voiceCommandsEnabled", false))
            }
            if (configs.has("pushToTalk")) {
                AppSettings.setPushToTalkEnabled(configs.optBoolean("pushToTalk", false))
            }
            if (configs.has("edgeSnap")) {
                AppSettings.setBubbleEdgeSnapEnabled(configs.optBoolean("edgeSnap", true))
            }
            if (configs.has("idleOpacity")) {
                // The JSON number is narrowed to Float, so 0.82 becomes 0.82f, and a non-numeric
                // value falls back to 0.82.
                AppSettings.setIdleBubbleOpacity(configs.optDouble("idleOpacity", 0.82).toFloat())
            }
            if (configs.has("padFontSizeSp")) {
                // optInt truncates a fractional value and falls back on a non-number, so 16.7
                // gives 16 and "abc" gives 15.
                AppSettings.setPadFontSizeSp(configs.optInt("padFontSizeSp", 15))
            }
            if (configs.has("clipboardEnabled")) {
                AppSettings.setClipboardHistoryEnabled(configs.optBoolean("clipboardEnabled", true))
            }
            if (configs.has("clipboardRetentionHours")) {
                AppSettings.setClipboardRetentionHours(configs.optInt("clipboardRetentionHours", 24))
            }
        }

        "✅ রিস্টোর সম্পন্ন: $dictCount টি ডিকশনারি শব্দ, $snipsCount টি স্নিপেট ও সেটিংস ইমপোর্ট হয়েছে"
    }

    // localizedMessage can be null, so a fixed fallback text stands in for the error detail.
    return result.getOrElse { err ->
        val msg = err.localizedMessage ?: "পার্সিং ত্রুটি"
        "⚠️ ব্যাকআপ JSON সঠিক নয়: $msg"
    }
}

/**
 * Single-argument preference callback; [action] selects the setting or operation handled.
 */
class PrefsActionHandler(@JvmField val action: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so a mismatched argument throws
     * ClassCastException to the caller. Setter branches fall through to return Unit; only action
     * 7, action 9 and the else branch return data.
     */
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> AppSettings.setIdleBubbleOpacity(value as Float)
            1 -> AppSettings.setPadFontSizeSp(value as Int)
            2 -> AppSettings.setPushToTalkEnabled(value as Boolean)
            3 -> AppSettings.setBubbleEdgeSnapEnabled(value as Boolean)
            4 -> {
                val enabled = value as Boolean
                // The observable state is updated first so the UI reflects the change at once. The
                // same flag is then persisted with apply, which writes asynchronously.
                AppSettings.autoDetectBoxEnabled.value = enabled
                AppSettings.prefs.edit().putBoolean("is_auto_detect_box_enabled", enabled).apply()
            }
            5 -> {
                val enabled = value as Boolean
                AppSettings.autoSendEnabled.value = enabled
                AppSettings.prefs.edit().putBoolean("is_auto_send_enabled", enabled).apply()
            }
            6 -> {
                val enabled = value as Boolean
                AppSettings.legacyAccessibilityTyping.value = enabled
                AppSettings.prefs.edit().putBoolean("is_legacy_accessibility_typing", enabled).apply()
            }
            // The import status string is returned so the caller can display it.
            7 -> return onSettingsImportRequested(value as String)
            8 -> onClipboardCopyRequested(value as String)
            // Action 9 maps a map entry to its value, and every unlisted action, including
            // negative ones, maps it to its key. For the entry "a" to "b", action 9 returns "b"
            // and action 10 returns "a".
            9 -> return (value as Map.Entry<*, *>).value as String
            else -> return (value as Map.Entry<*, *>).key as String
        }
        return Unit
    }
}
