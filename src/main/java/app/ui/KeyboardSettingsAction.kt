/*
 * Runs one settings step chosen by kind: 0 returns level divided by 3, 1 forwards level to
 * setOneHandedMode, and any other kind stores a haptic level. IndexedAction is the same class under the
 * name the setup progress bar and the chip rows use.
 */
package app.ui

import app.prefs.AppSettings

class KeyboardSettingsAction(val level: Int, val kind: Int) : u3.a_2 {
    override fun invoke(): Any {
        val sp = AppSettings
        val unit = Unit
        when (kind) {
            0 -> return level / 3.0f
            1 -> {
                sp.setOneHandedMode(level)
                return unit
            }
            else -> {
                // Values are clamped, so 5 becomes 2 and -1 becomes 0, in both state and
                // preferences.
                val clamped = level.coerceIn(0, 2)
                sp.keyboardHapticLevel.value = clamped
                sp.prefs.edit().putInt("keyboard_haptic_level", clamped).apply()
                return unit
            }
        }
    }
}

/** The same action under the name the progress bar and the chip rows use */
typealias IndexedAction = KeyboardSettingsAction
