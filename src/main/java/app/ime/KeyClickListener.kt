/*
 * Routes a click to one of several keyboard actions, chosen by an integer kind. Each branch casts
 * target and payload to the types its kind expects, so a mismatched pair throws ClassCastException
 * at click time. Kind 0 runs a service callback after the helper's haptic and click sound. Kinds 1
 * to 3 feed a CandidateController, and kinds 4 to 6 call a ServiceStringFunction. Any other kind
 * applies the picked theme.
 */
package app.ime

import android.view.HapticFeedbackConstants
import android.view.View
import app.bengali.Language
import app.clipboard.ClipboardItem
import app.prefs.QuickSnippet
import com.dradeno.pro.ime.VoiceInputMethodService

class KeyClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val h = target as KeyboardKeyHelper
                h.performHaptic(v, false)
                h.playClickSound()
                (payload as ServiceThunk).invoke()
            }
            1 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val label = target as String
                val c = payload as CandidateController
                // The backspace and return glyphs map to onBackspace and onEnter. Every other
                // label is passed to commitText as text.
                when (label) {
                    "⌫" -> c.onBackspace()
                    "↵" -> c.onEnter()
                    else -> c.commitText(label)
                }
            }
            2 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                (target as CandidateController).let { c ->
                    c.commitText((payload as QuickSnippet).content)
                    // Snippet entries here and clipboard entries in kind 3 are handed to commitText
                    // as text, and only then is onDismiss called.
                    c.onDismiss()
                }
            }
            3 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                (target as CandidateController).let { c ->
                    c.commitText((payload as ClipboardItem).text)
                    c.onDismiss()
                }
            }
            4 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                (target as ServiceStringFunction)(payload as String)
            }
            5 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                (target as ServiceStringFunction)(payload as String)
            }
            6 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                (target as ServiceStringFunction)(payload as Language)
            }
            else -> VoiceInputMethodService.onThemePicked(
                target as VoiceInputMethodService,
                payload as KeyboardTheme,
                v,
            )
        }
    }
}
