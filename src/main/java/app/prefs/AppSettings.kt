/*
 * Keeps app-wide settings and live dictation state in one process-wide object. Each setting is a
 * MutableStateFlow paired with a read-only StateFlow view (screens that write a flow directly also
 * write its prefs key themselves), and most are persisted in the
 * "magic_voice_prefs" SharedPreferences file. initialize must run first: it opens the prefs,
 * builds the SecureKeyStore and then calls loadPreferences to fill every flow from disk. Each
 * setter updates its flow first and then queues an asynchronous write with apply(), so observers
 * see the new value before it reaches disk. Dictation state, status text, audio level and
 * recording progress live only in memory, and the API key is exposed only as a has-key flag and a
 * masked string.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.bengali.AiWritingMode
import app.bengali.ApiSettings
import app.bengali.ModeBadge
import app.keystore.SecureKeyStore
import app.voice.Language
import app.voice.ModeType
import app.voice.VoiceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As a Kotlin object there is exactly one instance per process, so every service and screen that
 * reads these flows shares the same values.
 */
object AppSettings {
    /** This object under the name Java callers use. */
    @JvmField
    val instance: AppSettings = this

    /**
     * Assigned only in initialize. Most setters use it without checking, so calling them before
     * initialize throws UninitializedPropertyAccessException. recordDailyWords and getApiKey check
     * isInitialized first.
     */
    lateinit var prefs: SharedPreferences
    private lateinit var secureKeyStore: SecureKeyStore
    /**
     * Set to true as the last step of initialize, so a later call returns early only after both
     * stores exist and every flow has been loaded.
     */
    @Volatile
    private var initialized = false

    /**
     * Lives only in memory and starts at IDLE in every process; setDictationState also resets
     * audioLevel whenever the state is not RECORDING.
     */
    private val dictationState = MutableStateFlow(VoiceState.IDLE)
    val dictationStateFlow: StateFlow<VoiceState> = dictationState.asStateFlow()
    private val statusMessage = MutableStateFlow("")
    val statusMessageFlow: StateFlow<String> = statusMessage.asStateFlow()
    /**
     * Zeroed by setDictationState whenever the state leaves RECORDING, so the last recorded level
     * is not left showing.
     */
    @JvmField
    val audioLevel = MutableStateFlow(0f)
    val audioLevelFlow: StateFlow<Float> = audioLevel.asStateFlow()

    /**
     * Read by loadPreferences and written by setMagicVoiceActive under "is_magic_voice_active".
     * Unlike its neighbours it has no read-only StateFlow view.
     */
    val magicVoiceActive = MutableStateFlow(false)
    /**
     * Never loaded or persisted here, so it starts false in every process.
     */
    private val pendingFlag = MutableStateFlow(false)
    val pendingFlagFlow: StateFlow<Boolean> = pendingFlag.asStateFlow()
    /**
     * This default also lies inside the 0.15..1 range that loadPreferences and
     * setIdleBubbleOpacity enforce.
     */
    private val idleBubbleOpacity = MutableStateFlow(0.82f)
    val idleBubbleOpacityFlow: StateFlow<Float> = idleBubbleOpacity.asStateFlow()
    val autoSendEnabled = MutableStateFlow(false)
    val autoSendEnabledFlow: StateFlow<Boolean> = autoSendEnabled.asStateFlow()
    val autoDetectBoxEnabled = MutableStateFlow(true)
    val autoDetectBoxEnabledFlow: StateFlow<Boolean> = autoDetectBoxEnabled.asStateFlow()
    val ultraFastMode = MutableStateFlow(false)
    val ultraFastModeFlow: StateFlow<Boolean> = ultraFastMode.asStateFlow()
    val legacyAccessibilityTyping = MutableStateFlow(false)
    val legacyAccessibilityTypingFlow: StateFlow<Boolean> = legacyAccessibilityTyping.asStateFlow()
    private val autoQuotaSwitchEnabled = MutableStateFlow(true)
    val autoQuotaSwitchEnabledFlow: StateFlow<Boolean> = autoQuotaSwitchEnabled.asStateFlow()
    /**
     * These enum and model defaults apply only until loadPreferences replaces them with whatever
     * the matching parse or fromStoredOption call returns.
     */
    private val voiceWritingMode = MutableStateFlow(ModeType.REFINE)
    val voiceWritingModeFlow: StateFlow<ModeType> = voiceWritingMode.asStateFlow()
    private val aiWritingMode = MutableStateFlow(AiWritingMode.NATURAL_BANGLA)
    val aiWritingModeFlow: StateFlow<AiWritingMode> = aiWritingMode.asStateFlow()
    private val translateDirection = MutableStateFlow(ModeBadge.NONE)
    val translateDirectionFlow: StateFlow<ModeBadge> = translateDirection.asStateFlow()
    val customAiPrompt = MutableStateFlow("")
    val customAiPromptFlow: StateFlow<String> = customAiPrompt.asStateFlow()
    private val selectedFreeModelOption = MutableStateFlow(ApiSettings.GEMINI_2_5_FLASH)
    val selectedFreeModelOptionFlow: StateFlow<ApiSettings> = selectedFreeModelOption.asStateFlow()
    val customGeminiModelId = MutableStateFlow("")
    val customGeminiModelIdFlow: StateFlow<String> = customGeminiModelId.asStateFlow()
    val selectedLanguage = MutableStateFlow(Language.AUTO)
    val selectedLanguageFlow: StateFlow<Language> = selectedLanguage.asStateFlow()
    val autoStopOnSilenceEnabled = MutableStateFlow(true)
    val autoStopOnSilenceEnabledFlow: StateFlow<Boolean> = autoStopOnSilenceEnabled.asStateFlow()
    /**
     * The default is 4; loadPreferences clamps the stored value to 2..20, so a stored 1 becomes 2
     * and a stored 30 becomes 20.
     */
    val silenceTimeoutSeconds = MutableStateFlow(4)
    val silenceTimeoutSecondsFlow: StateFlow<Int> = silenceTimeoutSeconds.asStateFlow()
    private val hasApiKey = MutableStateFlow(false)
    val hasApiKeyFlow: StateFlow<Boolean> = hasApiKey.asStateFlow()
    /**
     * Only ever set from getMaskedApiKey, in loadPreferences and storeApiKey. Callers that need
     * the real key use getApiKey().
     */
    val maskedApiKey = MutableStateFlow("")
    val maskedApiKeyFlow: StateFlow<String> = maskedApiKey.asStateFlow()
    /**
     * An unknown stored name falls back to DARK in loadPreferences.
     */
    private val themeMode = MutableStateFlow(ScreenState.DARK)
    val themeModeFlow: StateFlow<ScreenState> = themeMode.asStateFlow()
    val voiceCommandsEnabled = MutableStateFlow(false)
    val voiceCommandsEnabledFlow: StateFlow<Boolean> = voiceCommandsEnabled.asStateFlow()
    private val clipboardHistoryEnabled = MutableStateFlow(true)
    val clipboardHistoryEnabledFlow: StateFlow<Boolean> = clipboardHistoryEnabled.asStateFlow()
    private val clipboardRetentionHours = MutableStateFlow(24)
    val clipboardRetentionHoursFlow: StateFlow<Int> = clipboardRetentionHours.asStateFlow()
    /**
     * Stored by enum name under "pad_state"; an unknown name loads as CLOSED.
     */
    private val padState = MutableStateFlow(PadState.CLOSED)
    val padStateFlow: StateFlow<PadState> = padState.asStateFlow()
    /**
     * The default of 15 sits in the 13..18 range that both loadPreferences and setPadFontSizeSp
     * clamp to.
     */
    private val padFontSizeSp = MutableStateFlow(15)
    val padFontSizeSpFlow: StateFlow<Int> = padFontSizeSp.asStateFlow()
    private val onboardingCompleted = MutableStateFlow(false)
    val onboardingCompletedFlow: MutableStateFlow<Boolean> = onboardingCompleted
    private val contextAwareToneEnabled = MutableStateFlow(true)
    val contextAwareToneEnabledFlow: StateFlow<Boolean> = contextAwareToneEnabled.asStateFlow()
    private val preserveEnglishTechWords = MutableStateFlow(true)
    val preserveEnglishTechWordsFlow: StateFlow<Boolean> = preserveEnglishTechWords.asStateFlow()
    private val pushToTalkEnabled = MutableStateFlow(false)
    val pushToTalkEnabledFlow: StateFlow<Boolean> = pushToTalkEnabled.asStateFlow()
    // Snap the bubble to the nearest screen edge after a drag.
    private val bubbleEdgeSnapEnabled = MutableStateFlow(true)
    val bubbleEdgeSnapEnabledFlow: StateFlow<Boolean> = bubbleEdgeSnapEnabled.asStateFlow()

    // Silence countdown over a 3-second window: 0f..1f fill and a 1..3 second count.
    private val silenceCountdown = MutableStateFlow(0f)
    val silenceCountdownFlow: StateFlow<Float> = silenceCountdown.asStateFlow()
    /**
     * Set together with silenceCountdown by updateSilenceCountdown: 0 when outside a recording
     * window, otherwise a whole-second count from 1 to 3.
     */
    private val silenceSecondsLeft = MutableStateFlow(0)

    // ── Keyboard preferences ────────────────────────────────────────────────────
    private val keyboardAutoLayout = MutableStateFlow(true)
    /** true = pick Bangla/English automatically from target field + language mode. */
    val keyboardAutoLayoutFlow: StateFlow<Boolean> = keyboardAutoLayout.asStateFlow()

    private val banglaDigitsInNumericField = MutableStateFlow(false)
    /** true = number keys in numeric fields emit Bangla digits ০-৯ instead of 0-9. */
    val banglaDigitsInNumericFieldFlow: StateFlow<Boolean> = banglaDigitsInNumericField.asStateFlow()

    val keyPopupPreview = MutableStateFlow(true)
    /** Show a popup preview above a pressed character key. true = on. */
    val keyPopupPreviewFlow: StateFlow<Boolean> = keyPopupPreview.asStateFlow()

    /**
     * loadPreferences clamps the stored level to 0..2, so any out-of-range value becomes off or
     * strong.
     */
    val keyboardHapticLevel = MutableStateFlow(1) // 0=off 1=light 2=strong
    val keyboardHapticLevelFlow: StateFlow<Int> = keyboardHapticLevel.asStateFlow()

    private val keyboardSoundEnabled = MutableStateFlow(false)
    val keyboardSoundEnabledFlow: StateFlow<Boolean> = keyboardSoundEnabled.asStateFlow()

    /**
     * loadPreferences clamps this to 0.1..1, so a stored 0 still loads as 0.1.
     */
    private val keyboardSoundVolume = MutableStateFlow(0.45f)
    val keyboardSoundVolumeFlow: StateFlow<Float> = keyboardSoundVolume.asStateFlow()

    private val doubleSpacePeriod = MutableStateFlow(true)
    /** true = double-space inserts ". ". */
    val doubleSpacePeriodFlow: StateFlow<Boolean> = doubleSpacePeriod.asStateFlow()

    /**
     * Clamped to 80..120 both in loadPreferences and in setKeyboardHeightPercent.
     */
    private val keyboardHeightPercent = MutableStateFlow(100) // 80..120 (percent of standard height)
    val keyboardHeightPercentFlow: StateFlow<Int> = keyboardHeightPercent.asStateFlow()

    private val oneHandedMode = MutableStateFlow(0) // 0=full 1=left 2=right
    /** 0 = full keyboard, 1 = keys on the left, 2 = keys on the right. */
    val oneHandedModeFlow: StateFlow<Int> = oneHandedMode.asStateFlow()

    private val keyBorder = MutableStateFlow(true)
    val keyBorderFlow: StateFlow<Boolean> = keyBorder.asStateFlow()

    /**
     * loadPreferences clamps to 4..16, so a stored 2 loads as 4.
     */
    val keyRadiusDp = MutableStateFlow(7) // 4..16 (corner radius, dp)
    val keyRadiusDpFlow: StateFlow<Int> = keyRadiusDp.asStateFlow()

    private val followSystemTheme = MutableStateFlow(false)
    /** true = keyboard colors follow the phone's system light/dark mode. */
    val followSystemThemeFlow: StateFlow<Boolean> = followSystemTheme.asStateFlow()

    private val keyboardBgImagePath = MutableStateFlow("")
    /** Path of the user-picked keyboard background image ("" = none). */
    val keyboardBgImagePathFlow: StateFlow<String> = keyboardBgImagePath.asStateFlow()

    /**
     * Stores the path exactly as given, with no check that the file exists. Passing "" records
     * that no image is set.
     */
    fun setKeyboardBgImagePath(path: String) {
        keyboardBgImagePath.value = path
        prefs.edit().putString("keyboard_bg_image_path", path).apply()
    }

    val showNumberRow = MutableStateFlow(false)
    /** true = a dedicated digit row sits above the main keys. */
    val showNumberRowFlow: StateFlow<Boolean> = showNumberRow.asStateFlow()

    // ── Keyboard statistics ─────────────────────────────────────────────────────
    // Persisted as JSON in "magic_voice_prefs".
    private val dailyWordStats = MutableStateFlow<Map<String, Int>>(emptyMap())
    /** Words typed per day, keyed "yyyy-MM-dd", the 7 most recent days. */
    val dailyWordStatsFlow: StateFlow<Map<String, Int>> = dailyWordStats.asStateFlow()

    // ── Voice dock run history ──────────────────────────────────────────────────
    // Persisted as a JSON array in magic_voice_prefs.
    private val voiceHistory = MutableStateFlow<List<VoiceHistoryEntry>>(emptyList())
    /**
     * Filled by loadPreferences from "voice_history_json"; addVoiceHistory puts each delivered
     * dictation first.
     */
    val voiceHistoryFlow: MutableStateFlow<List<VoiceHistoryEntry>> = voiceHistory

    @Synchronized
    fun initialize(context: Context) {
        if (initialized) return
        // Keeping the application context rather than the caller's context stops a short-lived
        // Activity from being held by this process-wide object.
        val appContext = context.applicationContext
        prefs = appContext.getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
        // The migration runs before loadPreferences because loadPreferences reads the key store to
        // set hasApiKey and maskedApiKey.
        secureKeyStore = SecureKeyStore(appContext, 21).also { it.migrateLegacyKey(appContext) }
        loadPreferences()
        initialized = true
    }

    /** initialize under the name the setup screen uses. */
    fun init(context: Context) = initialize(context)

    /**
     * Public, so it can be called again to re-read disk into the flows. It needs prefs and
     * secureKeyStore to be assigned, which initialize does first. Each read uses the same default
     * as the flow's initial value, so a missing key leaves the setting at its default.
     */
    fun loadPreferences() {
        magicVoiceActive.value = prefs.getBoolean("is_magic_voice_active", false)
        // Clamping on load guards against out-of-range stored values; for example, 0.05 loads as
        // 0.15.
        idleBubbleOpacity.value = prefs
            .getFloat("idle_bubble_opacity", 0.82f)
            .coerceIn(0.15f, 1f)
        autoSendEnabled.value = prefs.getBoolean("is_auto_send_enabled", false)
        autoDetectBoxEnabled.value = prefs.getBoolean("is_auto_detect_box_enabled", true)
        ultraFastMode.value = prefs.getBoolean("is_ultra_fast_mode", false)
        legacyAccessibilityTyping.value = prefs.getBoolean("is_legacy_accessibility_typing", false)
        autoQuotaSwitchEnabled.value = prefs.getBoolean("is_auto_quota_switch_enabled", true)
        // Unlike the parse calls below, this passes REFINE's name as the fallback when the key is
        // absent; the others pass null and leave the choice to their parse method.
        voiceWritingMode.value = ModeType.parse(prefs.getString("voice_writing_mode", ModeType.REFINE.name))
        aiWritingMode.value = AiWritingMode.parse(prefs.getString("ai_writing_mode", null))
        translateDirection.value = ModeBadge.parse(prefs.getString("translate_direction", null))
        customAiPrompt.value = prefs.getString("custom_ai_prompt", "") ?: ""
        selectedFreeModelOption.value = ApiSettings.fromStoredOption(prefs.getString("selected_free_model_option", null))
        customGeminiModelId.value = prefs.getString("custom_gemini_model_id", "") ?: ""
        selectedLanguage.value = Language.parse(prefs.getString("selected_language", null))
        autoStopOnSilenceEnabled.value = prefs.getBoolean("is_auto_stop_on_silence_enabled", true)
        silenceTimeoutSeconds.value = prefs
            .getInt("silence_timeout_seconds", 4)
            .coerceIn(2, 20)
        // valueOf throws IllegalArgumentException for a name that matches no constant. runCatching
        // turns that into DARK, so a bad stored string cannot break loading.
        themeMode.value = runCatching {
            ScreenState.valueOf(prefs.getString("app_theme_mode", ScreenState.DARK.name) ?: ScreenState.DARK.name)
        }.getOrDefault(ScreenState.DARK)
        voiceCommandsEnabled.value = prefs.getBoolean("voice_commands_enabled", false)
        clipboardHistoryEnabled.value = prefs.getBoolean("clipboard_history_enabled", true)
        clipboardRetentionHours.value = prefs.getInt("clipboard_retention_hours", 24)
        padState.value = runCatching {
            PadState.valueOf(prefs.getString("pad_state", PadState.CLOSED.name) ?: PadState.CLOSED.name)
        }.getOrDefault(PadState.CLOSED)
        // For example, a stored 20 loads as 18 and a stored 10 loads as 13.
        padFontSizeSp.value = prefs.getInt("pad_font_size_sp", 15).coerceIn(13, 18)
        onboardingCompleted.value = prefs.getBoolean("onboarding_completed", false)
        contextAwareToneEnabled.value = prefs.getBoolean("is_context_aware_tone_enabled", true)
        preserveEnglishTechWords.value = prefs.getBoolean("is_preserve_english_tech_words", true)
        pushToTalkEnabled.value = prefs.getBoolean("is_push_to_talk_enabled", false)
        bubbleEdgeSnapEnabled.value = prefs.getBoolean("is_bubble_edge_snap_enabled", true)

        // Keyboard preferences
        keyboardAutoLayout.value = prefs.getBoolean("keyboard_auto_layout", true)
        banglaDigitsInNumericField.value = prefs.getBoolean("keyboard_bangla_digits_numeric_field", false)
        keyPopupPreview.value = prefs.getBoolean("keyboard_key_popup_preview", true)
        // Each numeric keyboard setting is clamped to the range given in its field comment, so an
        // out-of-range stored number never reaches the layout code.
        keyboardHapticLevel.value = prefs.getInt("keyboard_haptic_level", 1).coerceIn(0, 2)
        keyboardSoundEnabled.value = prefs.getBoolean("keyboard_sound_enabled", false)
        keyboardSoundVolume.value = prefs.getFloat("keyboard_sound_volume", 0.45f).coerceIn(0.1f, 1f)
        doubleSpacePeriod.value = prefs.getBoolean("keyboard_double_space_period", true)
        keyboardHeightPercent.value = prefs.getInt("keyboard_height_percent", 100).coerceIn(80, 120)
        oneHandedMode.value = prefs.getInt("keyboard_one_handed_mode", 0).coerceIn(0, 2)
        keyBorder.value = prefs.getBoolean("keyboard_key_border", true)
        keyRadiusDp.value = prefs.getInt("keyboard_key_radius_dp", 7).coerceIn(4, 16)
        followSystemTheme.value = prefs.getBoolean("keyboard_follow_system_theme", false)
        keyboardBgImagePath.value = prefs.getString("keyboard_bg_image_path", "") ?: ""
        showNumberRow.value = prefs.getBoolean("keyboard_show_number_row", false)

        // Statistics — stored as a JSON object of day → word count.
        // Non-numeric values read as 0 via optInt, negatives are clamped to 0;
        // bad/garbled JSON is caught by runCatching and treated as empty.
        dailyWordStats.value = prefs
            .getString("daily_word_stats_json", null)
            ?.takeIf { it.isNotBlank() }
            ?.let { raw ->
                runCatching {
                    // org.json throws JSONException on malformed text. The surrounding runCatching
                    // turns that into an empty map, so one bad string never blocks the rest of
                    // loading.
                    val obj = JSONObject(raw)
                    LinkedHashMap<String, Int>().apply {
                        for (key in obj.keys()) {
                            // optInt turns a value such as "x" into 0, and coerceAtLeast turns -3
                            // into 0, so every loaded count is non-negative.
                            put(key, obj.optInt(key, 0).coerceAtLeast(0))
                        }
                    }
                }.getOrDefault(emptyMap())
            }
            ?: emptyMap()

        // The API key lives in the encrypted store; refresh the observable flags
        // from it (always, so a cleared key correctly reports no key).
        hasApiKey.value = secureKeyStore.getApiKey().isNotBlank()
        // This shows only the masked form; the raw key stays in the secure store.
        maskedApiKey.value = secureKeyStore.getMaskedApiKey()

        // History — stored as a JSON array of entry objects. Missing string
        // fields fall back to defaults and a bad/garbled payload is treated
        // as empty, same defensive style as the daily stats above.
        voiceHistory.value = prefs
            .getString("voice_history_json", null)
            ?.takeIf { it.isNotBlank() }
            ?.let { raw ->
                runCatching {
                    // getJSONObject throws when an element is not an object. That aborts the whole
                    // runCatching block, so one bad entry empties the entire history, not just
                    // that entry.
                    val array = JSONArray(raw)
                    buildList {
                        for (i in 0 until array.length()) {
                            // A missing "id" gives "" because optString without a fallback returns
                            // an empty string. The other fields use the fallbacks shown.
                            val obj = array.getJSONObject(i)
                            add(
                                VoiceHistoryEntry(
                                    id = obj.optString("id"),
                                    sourceLabel = obj.optString("sourceLabel", "Voice"),
                                    rawText = obj.optString("rawText", ""),
                                    polishedText = obj.optString("polishedText", ""),
                                    timestamp = obj.optString("timestamp", ""),
                                    injectedApp = obj.optString("injectedApp", ""),
                                ),
                            )
                        }
                    }
                }.getOrDefault(emptyList())
            }
            ?: emptyList()
    }

    /**
     * This write-through pattern is repeated by the setters below: update the flow, then queue the
     * write with apply(). The flow changes at once and disk catches up later. Calling it before
     * initialize throws, because prefs is lateinit.
     */
    fun setVoiceCommandsEnabled(enabled: Boolean) {
        voiceCommandsEnabled.value = enabled
        prefs.edit().putBoolean("voice_commands_enabled", enabled).apply()
    }

    /**
     * Not persisted. Any state other than RECORDING also drops the audio level to 0.
     */
    fun setDictationState(state: VoiceState) {
        dictationState.value = state
        if (state != VoiceState.RECORDING) audioLevel.value = 0f
    }

    /**
     * Maps the remaining milliseconds onto a three-second window. For example, 1500 gives 0.5
     * and 2 seconds, 1 gives about 0.0003 and 1 second, and 3000 gives 1.0 and 3 seconds. Zero,
     * negative values and anything above 3000 reset both to 0.
     */
    @JvmStatic
    fun updateSilenceCountdown(remainingMillis: Long) {
        if (remainingMillis <= 0 || remainingMillis > 3000L) {
            silenceCountdown.value = 0f
            silenceSecondsLeft.value = 0
        } else {
            silenceCountdown.value =
                (remainingMillis / 3000f).coerceIn(0f, 1f)
            // Adding 999 before the integer division rounds up to the next whole second, so 1001
            // ms gives 2 and 1000 ms gives 1.
            silenceSecondsLeft.value = (
                (remainingMillis + 999) / 1000
                ).toInt().coerceIn(1, 3)
        }
    }

    fun setVoiceWritingMode(mode: ModeType) {
        voiceWritingMode.value = mode
        prefs.edit().putString("voice_writing_mode", mode.name).apply()
    }

    @JvmStatic
    fun setAiWritingMode(mode: AiWritingMode) {
        aiWritingMode.value = mode
        prefs.edit().putString("ai_writing_mode", mode.name).apply()
    }

    fun setTranslateDirection(direction: ModeBadge) {
        translateDirection.value = direction
        prefs.edit().putString("translate_direction", direction.name).apply()
    }

    fun setSelectedFreeModelOption(option: ApiSettings) {
        selectedFreeModelOption.value = option
        prefs.edit().putString("selected_free_model_option", option.name).apply()
    }

    fun setSelectedLanguage(language: Language) {
        selectedLanguage.value = language
        // Stored by the language's code rather than its enum name, and read back through
        // Language.parse in loadPreferences.
        prefs.edit().putString("selected_language", language.code).apply()
    }

    /**
     * Adds a word count to today's bucket. Skips entirely before initialize()
     * or for zero/negative counts.
     */
    fun recordDailyWords(count: Int) {
        // The isInitialized check means a call before initialize is dropped instead of throwing,
        // unlike most setters.
        if (count <= 0 || !::prefs.isInitialized) return
        // Locale.US keeps the digits ASCII, so keys sort and match on any device locale. Date() is
        // formatted in the device's time zone, so "today" follows local midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Works on a copy so the flow receives a new map instance. StateFlow compares by equals,
        // and the changed count makes the new map differ, so collectors are notified.
        val updated = dailyWordStats.value.toMutableMap().apply {
            this[today] = (this[today] ?: 0) + count
        }
        // Keep only the 7 most recent days (yyyy-MM-dd keys sort lexicographically).
        val keep = updated.keys.sortedWith(naturalOrder()).takeLast(7).associateWith { updated[it] ?: 0 }
        dailyWordStats.value = keep
        // The whole object is rebuilt and rewritten on every call, in the same ascending order as
        // the map.
        val json = JSONObject()
        for ((day, words) in keep) {
            json.put(day, words)
        }
        prefs.edit().putString("daily_word_stats_json", json.toString()).apply()
    }

    /** Puts entry first in the voice history and stores the list as the JSON loadPreferences reads. */
    fun addVoiceHistory(entry: VoiceHistoryEntry) {
        voiceHistory.value = listOf(entry) + voiceHistory.value
        val json = JSONArray()
        for (e in voiceHistory.value) {
            json.put(JSONObject().put("id", e.id).put("sourceLabel", e.sourceLabel).put("rawText", e.rawText)
                .put("polishedText", e.polishedText).put("timestamp", e.timestamp).put("injectedApp", e.injectedApp))
        }
        prefs.edit().putString("voice_history_json", json.toString()).apply()
    }

    /**
     * Returns the key store's result unchanged. Both flows are re-read from the store rather than
     * derived from the argument, so they reflect what the store actually holds. Throws before
     * initialize, because secureKeyStore is lateinit.
     */
    fun storeApiKey(key: String): Boolean {
        val storedEncrypted = secureKeyStore.storeApiKey(key)
        hasApiKey.value = secureKeyStore.getApiKey().isNotBlank()
        maskedApiKey.value = secureKeyStore.getMaskedApiKey()
        return storedEncrypted
    }

    /**
     * Returns "" before initialize instead of throwing, so callers that run early see no key.
     */
    fun getApiKey(): String = if (::secureKeyStore.isInitialized) secureKeyStore.getApiKey() else ""

    fun setStatusMessage(message: String) {
        statusMessage.value = message
    }

    /**
     * Only writes the two coordinates; no flow tracks the bubble position here.
     */
    fun saveBubblePosition(x: Int, y: Int) {
        prefs.edit().putInt("bubble_pos_x", x).putInt("bubble_pos_y", y).apply()
    }

    fun setThemeMode(mode: ScreenState) {
        themeMode.value = mode
        prefs.edit().putString("app_theme_mode", mode.name).apply()
    }

    fun setAutoQuotaSwitchEnabled(enabled: Boolean) {
        autoQuotaSwitchEnabled.value = enabled
        prefs.edit().putBoolean("is_auto_quota_switch_enabled", enabled).apply()
    }

    fun setBubbleEdgeSnapEnabled(enabled: Boolean) {
        bubbleEdgeSnapEnabled.value = enabled
        prefs.edit().putBoolean("is_bubble_edge_snap_enabled", enabled).apply()
    }

    fun setMagicVoiceActive(active: Boolean) {
        magicVoiceActive.value = active
        prefs.edit().putBoolean("is_magic_voice_active", active).apply()
    }

    fun setClipboardHistoryEnabled(enabled: Boolean) {
        clipboardHistoryEnabled.value = enabled
        prefs.edit().putBoolean("clipboard_history_enabled", enabled).apply()
    }

    /**
     * Stored as given, with no clamping, unlike the numeric setters below.
     */
    fun setClipboardRetentionHours(hours: Int) {
        clipboardRetentionHours.value = hours
        prefs.edit().putInt("clipboard_retention_hours", hours).apply()
    }

    fun setContextAwareToneEnabled(enabled: Boolean) {
        contextAwareToneEnabled.value = enabled
        prefs.edit().putBoolean("is_context_aware_tone_enabled", enabled).apply()
    }

    /**
     * Clamping before both the flow and the write keeps memory and disk in agreement; 2.0 becomes
     * 1.0 in both.
     */
    fun setIdleBubbleOpacity(opacity: Float) {
        val clamped = opacity.coerceIn(0.15f, 1f)
        idleBubbleOpacity.value = clamped
        prefs.edit().putFloat("idle_bubble_opacity", clamped).apply()
    }

    /**
     * For example, 150 is stored as 120 and 50 as 80.
     */
    fun setKeyboardHeightPercent(percent: Int) {
        val clamped = percent.coerceIn(80, 120)
        keyboardHeightPercent.value = clamped
        prefs.edit().putInt("keyboard_height_percent", clamped).apply()
    }

    /**
     * Any value outside the three modes is pulled to the nearest end: -1 becomes 0 and 5 becomes
     * 2.
     */
    fun setOneHandedMode(mode: Int) {
        val clamped = mode.coerceIn(0, 2)
        oneHandedMode.value = clamped
        prefs.edit().putInt("keyboard_one_handed_mode", clamped).apply()
    }

    /**
     * Matches the clamp in loadPreferences, so 20 is saved as 18 and shown as 18 at once.
     */
    fun setPadFontSizeSp(size: Int) {
        val clamped = size.coerceIn(13, 18)
        padFontSizeSp.value = clamped
        prefs.edit().putInt("pad_font_size_sp", clamped).apply()
    }

    /**
     * Saved by enum name, which loadPreferences reads back with valueOf and falls back to CLOSED
     * if the name is unknown.
     */
    fun setPadState(state: PadState) {
        padState.value = state
        prefs.edit().putString("pad_state", state.name).apply()
    }

    fun setPreserveEnglishTechWords(enabled: Boolean) {
        preserveEnglishTechWords.value = enabled
        prefs.edit().putBoolean("is_preserve_english_tech_words", enabled).apply()
    }

    fun setPushToTalkEnabled(enabled: Boolean) {
        pushToTalkEnabled.value = enabled
        prefs.edit().putBoolean("is_push_to_talk_enabled", enabled).apply()
    }

    // ── Other names that callers use for the members above ──────────────────────
    val customModelId get() = customGeminiModelIdFlow
    val selectedModel get() = selectedFreeModelOptionFlow
    /** The app-aware tone (official tone in mail and work apps) is the context-aware tone. */
    val autoWorkAppToneEnabledFlow get() = contextAwareToneEnabledFlow

    fun setApiKey(key: String): Boolean = storeApiKey(key)

    fun getActiveApiKey(): String = getApiKey()

    /** Clamped to 4..16 like loadPreferences, so 20 is stored as 16. */
    fun setKeyCornerRadius(radius: Int) {
        val clamped = radius.coerceIn(4, 16)
        keyRadiusDp.value = clamped
        prefs.edit().putInt("keyboard_key_radius_dp", clamped).apply()
    }

    // The keyboard settings section's setters; their bodies are KeyboardEventHandler's kinds 0-8.
    fun setKeyboardAutoLayout(enabled: Boolean) { keyboardSetting(0, enabled) }
    fun setKeyBorderEnabled(enabled: Boolean) { keyboardSetting(1, enabled) }
    fun setKeyboardFollowSystemTheme(enabled: Boolean) { keyboardSetting(2, enabled) }
    fun setBanglaDigitsNumericField(enabled: Boolean) { keyboardSetting(3, enabled) }
    fun setKeyPopupPreviewEnabled(enabled: Boolean) { keyboardSetting(4, enabled) }
    fun setDoubleSpacePeriodEnabled(enabled: Boolean) { keyboardSetting(5, enabled) }
    fun setKeyboardShowNumberRow(enabled: Boolean) { keyboardSetting(6, enabled) }
    fun setKeySoundEnabled(enabled: Boolean) { keyboardSetting(7, enabled) }
    fun setKeySoundVolume(volume: Float) { keyboardSetting(8, volume) }
    private fun keyboardSetting(kind: Int, value: Any) =
        app.ui.KeyboardEventHandler(1, this, AppSettings::class.java, "", "", 0, kind).invoke(value)

    // The keyboard settings handler writes these flows directly under underscore names.
    val _keyboardAutoLayout get() = keyboardAutoLayout
    val _keyBorder get() = keyBorder
    val _followSystemTheme get() = followSystemTheme
    val _banglaDigitsInNumericField get() = banglaDigitsInNumericField
    val _keyPopupPreview get() = keyPopupPreview
    val _doubleSpacePeriod get() = doubleSpacePeriod
    val _showNumberRow get() = showNumberRow
    val _keyboardSoundEnabled get() = keyboardSoundEnabled
    val _keyboardSoundVolume get() = keyboardSoundVolume
}
