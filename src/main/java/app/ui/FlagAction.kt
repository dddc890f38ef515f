/*
 * Gives many UI callbacks one shared class: invoking it writes into a single Compose state holder
 * chosen by the caller, and the integer kind fixed at construction decides what is written. Most
 * kinds store a constant true or false, while a few toggle the value, clear the log file or act on
 * a license snapshot.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.prefs.AppLogger
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseManager
import com.dradeno.pro.licensing.LicenseStatusSnapshot

// One callback class shared by several UI actions; `kind` picks the action.
class FlagAction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : u3.a_2 {

    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = true
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = false
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> {
                // runCatching drops any write failure, and a null logFile skips the write, so the
                // status text below is still set.
                runCatching { AppLogger.logFile?.writeText("", Charsets.UTF_8) }
                state.value = "\u09b2\u0997 \u09aa\u09b0\u09bf\u09b7\u09cd\u0995\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            13 -> state.value = true
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            // Requires the state to already hold a Boolean; any other value makes the cast throw.
            17 -> state.value = !(state.value as Boolean)
            18 -> {
                val snap = state.value as LicenseStatusSnapshot
                // Submits the stored gmail only when activation is required and the address is
                // non-blank; every other snapshot triggers refreshAsync(true) instead.
                if (snap.accessState == LicenseAccessState.ACTIVATION_REQUIRED && !(state.value as LicenseStatusSnapshot).gmail.isBlank()) {
                    LicenseManager.submitGmailAndActivateOrLogin((state.value as LicenseStatusSnapshot).gmail)
                } else {
                    LicenseManager.refreshAsync(true)
                }
            }
            19 -> state.value = false
            20 -> state.value = true
            else -> state.value = true
        }
        return Unit
    }
}
