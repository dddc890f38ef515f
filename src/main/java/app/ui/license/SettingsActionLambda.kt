/*
 * Dispatches on an integer opcode to one of many single-argument settings, clipboard, dictionary
 * or snippet actions, so one class can stand in for many callbacks. Each branch casts the untyped
 * argument to the type it needs, so pairing an opcode with the wrong value type throws
 * ClassCastException. Most branches either call an AppSettings setter or set a state value and
 * then write the same value to prefs. Those branches return Unit, while a few return a computed
 * result instead.
 */
package app.ui.license

import app.bengali.AiWritingMode
import app.bengali.FreeModelOption
import app.bengali.ModeBadge
import app.clipboard.ClipboardHistory
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.prefs.ScreenState
import app.prefs.SnippetStore
import app.voice.Language
import app.voice.ModeType
import com.dradeno.pro.licensing.LicenseManager
import kotlin.math.roundToInt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Opcode-dispatched lambda for simple single-argument store/action callbacks. */
class SettingsActionLambda(val opcode: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (opcode) {
        // Integer division that truncates toward zero, so 30 gives 2 and 11 gives 0.
        0 -> (value as Int) / 12
        // The float is rounded half up before the setter gets it, so 72.5f becomes 73.
        1 -> { AppSettings.setKeyboardHeightPercent((value as Float).roundToInt()); Unit }
        // The rounded radius is clamped to 4..16, so 20.4f is stored as 16. The same clamped value
        // goes to both the state and prefs.
        2 -> { val r = (value as Float).roundToInt().coerceIn(4, 16); AppSettings.keyRadiusDp.value = r; AppSettings.prefs.edit().putInt("keyboard_key_radius_dp", r).apply(); Unit }
        3 -> (value as CoroutineContext.Element) as? CoroutineDispatcher
        // Joins capture groups 1 and 2 and appends ", ", so the regex must define at least two
        // groups or indexing fails.
        4 -> { val mr = value as MatchResult; mr.groupValues[1] + mr.groupValues[2] + ", " }
        5 -> { LicenseManager.submitGmailAndActivateOrLogin(value as String); Unit }
        6 -> { AppSettings.setSelectedFreeModelOption(value as FreeModelOption); Unit }
        // The id is trimmed before it is stored, so " model " is saved as "model".
        7 -> { val id = (value as String).trim(); AppSettings.customGeminiModelId.value = id; AppSettings.prefs.edit().putString("custom_gemini_model_id", id).apply(); Unit }
        8 -> { AppSettings.setAutoQuotaSwitchEnabled(value as Boolean); Unit }
        9 -> { AppSettings.setVoiceWritingMode(value as ModeType); Unit }
        10 -> { AppSettings.setAiWritingMode(value as AiWritingMode); Unit }
        11 -> { AppSettings.setTranslateDirection(value as ModeBadge); Unit }
        // Keeps at most the first 400 characters. Prefs then reads the value back from the state,
        // so both always hold the truncated text.
        12 -> { AppSettings.customAiPrompt.value = (value as String).take(400); AppSettings.prefs.edit().putString("custom_ai_prompt", AppSettings.customAiPrompt.value).apply(); Unit }
        13 -> { AppSettings.setSelectedLanguage(value as Language); Unit }
        14 -> { AppSettings.ultraFastMode.value = value as Boolean; AppSettings.prefs.edit().putBoolean("is_ultra_fast_mode", value).apply(); Unit }
        15 -> { AppSettings.setContextAwareToneEnabled(value as Boolean); Unit }
        16 -> { AppSettings.setPreserveEnglishTechWords(value as Boolean); Unit }
        17 -> { AppSettings.autoStopOnSilenceEnabled.value = value as Boolean; AppSettings.prefs.edit().putBoolean("is_auto_stop_on_silence_enabled", value).apply(); Unit }
        // Clamped to 2..20 seconds, so 1 is stored as 2 and 30 as 20.
        18 -> { val sec = (value as Int).coerceIn(2, 20); AppSettings.silenceTimeoutSeconds.value = sec; AppSettings.prefs.edit().putInt("silence_timeout_seconds", sec).apply(); Unit }
        19 -> { AppSettings.setClipboardHistoryEnabled(value as Boolean); Unit }
        // Expired items are pruned right after the retention setter runs.
        20 -> { AppSettings.setClipboardRetentionHours(value as Int); ClipboardHistory.removeExpired(); Unit }
        21 -> { ClipboardHistory.togglePin(value as String); Unit }
        22 -> { ClipboardHistory.removeItem(value as String); Unit }
        // Flips applyAutomatically only on entries whose id matches. An unknown id saves the list
        // unchanged.
        23 -> { val id = value as String; PersonalDictionary.saveEntries(PersonalDictionary.entries.value.map { if (it.id == id) it.copy(applyAutomatically = !it.applyAutomatically) else it }); Unit }
        24 -> { val id = value as String; PersonalDictionary.saveEntries(PersonalDictionary.entries.value.filter { it.id != id }); Unit }
        // Returns the import result rather than Unit.
        25 -> PersonalDictionary.importJson(value as String)
        // Updates the in-memory list first, then persists that same list.
        26 -> { val id = value as String; val list = SnippetStore.snippets.value.filter { it.id != id }; SnippetStore.snippets.value = list; SnippetStore.persistSnippets(list); Unit }
        27 -> { AppSettings.setKeyboardShowNumberRow(value as Boolean); Unit }
        28 -> { ClipboardHistory.copyToClipboard("IS AI Voice", value as String); AppSettings.setStatusMessage("\ud83d\udccb \u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!"); Unit }
        else -> { AppSettings.setThemeMode(value as ScreenState); Unit }
    }
}
