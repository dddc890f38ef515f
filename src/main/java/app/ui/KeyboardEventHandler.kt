/*
 * Runs one keyboard setting through a single callable, chosen by kind: kinds 0 to 8 update a
 * settings value and persist it to shared preferences (the bodies of AppSettings' keyboard setters,
 * which the keyboard settings section passes as method references). The compiled class also held
 * kinds 9 to 11 and a hardware key handler copied from Compose; those stand unchanged in
 * KeyboardEventHandlerLibrary.kt, out of the build.
 */
package app.ui

import androidx.core.math.MathUtils
import app.ime.KeyboardUtils
import app.prefs.AppSettings
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments pass straight to FunctionReferenceImpl; only kind is kept, and it
 * alone picks the branch in invoke.
 */
class KeyboardEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /** Returns Unit for the settings kinds. */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Each boolean setting sets the in-memory value first and then persists it under its
            // own preference key; a non-Boolean argument throws ClassCastException.
            0 -> { val e = p1 as Boolean; AppSettings._keyboardAutoLayout.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_auto_layout", e); Unit }
            1 -> { val e = p1 as Boolean; AppSettings._keyBorder.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_key_border", e); Unit }
            2 -> { val e = p1 as Boolean; AppSettings._followSystemTheme.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_follow_system_theme", e); Unit }
            3 -> { val e = p1 as Boolean; AppSettings._banglaDigitsInNumericField.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_bangla_digits_numeric_field", e); Unit }
            4 -> { val e = p1 as Boolean; AppSettings._keyPopupPreview.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_key_popup_preview", e); Unit }
            5 -> { val e = p1 as Boolean; AppSettings._doubleSpacePeriod.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_double_space_period", e); Unit }
            6 -> { val e = p1 as Boolean; AppSettings._showNumberRow.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_show_number_row", e); Unit }
            7 -> { val e = p1 as Boolean; AppSettings._keyboardSoundEnabled.value = e; KeyboardUtils.setBoolean(AppSettings.prefs, "keyboard_sound_enabled", e); Unit }
            // Volume is clamped before it is both stored and persisted, so 0 becomes 0.1 and 1.5
            // becomes 1.0; apply() writes the preference asynchronously.
            8 -> { val e = MathUtils.clamp((p1 as Number).toFloat(), 0.1f, 1.0f); AppSettings._keyboardSoundVolume.value = e; AppSettings.prefs.edit().putFloat("keyboard_sound_volume", e).apply(); Unit }
            // Kinds 9 to 11 and the key handler are Compose internals (KeyboardEventHandlerLibrary.kt, left out of the build).
            else -> null
        }
    }
}
