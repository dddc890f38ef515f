/*
 * Packs a set of settings-screen actions into one callable whose integer kind picks the branch.
 * Some branches build fresh Compose state holders for the caller to keep, others change settings,
 * license or clipboard state through shared singletons, and two return data: the dictionary JSON
 * and a full backup document. Branches that only cause side effects return Unit, and any kind
 * outside 0 to 14 returns whatever the overlay service's stop-recording callback yields.
 */
package app.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.clipboard.ClipboardHistory
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.prefs.SnippetStore
import app.voice.ModeType
import com.dradeno.pro.licensing.LicenseManager
import com.dradeno.pro.overlay.VoiceOverlayService
import org.json.JSONArray
import org.json.JSONObject

class ActionRunner(private val kind: Int) : u3.a_2 {

    /**
     * Callers must cast the result to what their kind yields, since the declared return type is
     * Any?.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0, 1, 5 and 6 return a new holder on every call, so the state survives
            // recomposition only if the caller remembers it.
            0 -> return mutableStateOf(false)
            1 -> return mutableStateOf(false)
            2 -> AppSettings.setVoiceWritingMode(ModeType.REFINE)
            3 -> AppSettings.setVoiceWritingMode(ModeType.NORMAL)
            4 -> return true
            5 -> return mutableIntStateOf(0)
            6 -> return mutableStateOf(false)
            7 -> LicenseManager.confirmSwitchToThisDevice()
            8 -> LicenseManager.logoutLocalSession()
            9 -> {
                // The in-memory flow is set first so observers react at once, then the same flag
                // is written to preferences under onboarding_completed with apply, which saves
                // asynchronously.
                AppSettings.onboardingCompletedFlow.value = true
                AppSettings.prefs.edit().putBoolean("onboarding_completed", true).apply()
            }
            10 -> ClipboardHistory.retainPinned()
            11 -> return PersonalDictionary.toJson()
            12 -> {
                // Passes -1 for both coordinates, then posts a status message for the user.
                AppSettings.saveBubblePosition(-1, -1)
                AppSettings.setStatusMessage("\ud83d\udccd \u09ac\u09be\u099f\u09a8\u09c7\u09b0 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09a8 \u09b0\u09bf\u09b8\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7 (\u09aa\u09c1\u09a8\u09b0\u09be\u09df \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09b2\u09c7 \u09aa\u09cd\u09b0\u09df\u09cb\u0997 \u09b9\u09ac\u09c7)")
            }
            13 -> {
                return JSONObject().apply {
                    // Enum settings are stored by name and the language by its tag, so the saved
                    // values are text rather than ordinals.
                    put("format", "bangla_voice_pro_backup_v1")
                    put("settings", JSONObject().apply {
                        put("appThemeMode", AppSettings.themeModeFlow.value.name)
                        put("voiceWritingMode", AppSettings.voiceWritingModeFlow.value.name)
                        put("aiWritingMode", AppSettings.aiWritingModeFlow.value.name)
                        put("translateDirection", AppSettings.translateDirectionFlow.value.name)
                        put("selectedLanguage", AppSettings.selectedLanguageFlow.value.tag)
                        put("selectedModelOption", AppSettings.selectedFreeModelOptionFlow.value.name)
                        put("autoQuotaSwitch", AppSettings.autoQuotaSwitchEnabledFlow.value)
                        put("contextAwareTone", AppSettings.contextAwareToneEnabledFlow.value)
                        put("preserveEnglishTechWords", AppSettings.preserveEnglishTechWordsFlow.value)
                        put("voiceCommandsEnabled", AppSettings.voiceCommandsEnabledFlow.value)
                        put("pushToTalk", AppSettings.pushToTalkEnabledFlow.value)
                        put("edgeSnap", AppSettings.bubbleEdgeSnapEnabledFlow.value)
                        put("idleOpacity", AppSettings.idleBubbleOpacityFlow.value.toDouble())
                        put("padFontSizeSp", AppSettings.padFontSizeSpFlow.value)
                        put("clipboardEnabled", AppSettings.clipboardHistoryEnabledFlow.value)
                        put("clipboardRetentionHours", AppSettings.clipboardRetentionHoursFlow.value)
                    })
                    // Parses the dictionary's JSON string into an array so it nests as real JSON
                    // rather than a quoted string; org.json throws JSONException if that text is
                    // not an array.
                    put("dictionary", JSONArray(PersonalDictionary.toJson()))
                    put("snippets", JSONArray().apply {
                        SnippetStore.snippets.value.forEach { snip ->
                            put(JSONObject().put("title", snip.title).put("content", snip.content))
                        }
                    })
                }.toString(2)
            }
            14 -> {
                // Clears both the live history and its stored key, so the list stays empty after a
                // restart.
                AppSettings.voiceHistoryFlow.value = emptyList()
                AppSettings.prefs.edit().remove("voice_history_json").apply()
            }
            else -> return VoiceOverlayService.stopRecordingCallback()
        }
        return Unit
    }
}
