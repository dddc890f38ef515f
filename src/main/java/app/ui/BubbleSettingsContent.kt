/*
 * Lays out a settings section from values passed to the constructor. It shows a caption with
 * idleOpacity as a percent, then a Q1_2.b control bound to idleOpacity and onOpacityChange, then a
 * full-width slot filled by actionButtonContent, then five toggle rows. Each toggle pairs a
 * Boolean with its own u3.c_2 change callback. Rows are emitted in call order, which fixes their order on
 * screen and their positions in the composition.
 */
package app.ui

import B.Q1_2
import B.g2_2
import B.i1_2
import B.m2_2
import B.n2_2
import androidx.compose.foundation.layout.FillElement
import app.settings.SettingsRows

class BubbleSettingsContent(
    @JvmField val idleOpacity: Float,
    @JvmField val onOpacityChange: u3.c_2,
    @JvmField val onResetPosition: u3.a_2,
    @JvmField val pushToTalkEnabled: Boolean,
    @JvmField val onPushToTalkChange: u3.c_2,
    @JvmField val edgeSnapEnabled: Boolean,
    @JvmField val onEdgeSnapChange: u3.c_2,
    @JvmField val autoDetectBoxEnabled: Boolean,
    @JvmField val onAutoDetectBoxChange: u3.c_2,
    @JvmField val autoSendEnabled: Boolean,
    @JvmField val onAutoSendChange: u3.c_2,
    @JvmField val legacyAccessibilityTyping: Boolean,
    @JvmField val onLegacyTypingChange: u3.c_2,
) : u3.f_2 {
    /**
     * p2 must be the composer and p3 a Number, or the casts throw, and the method always returns
     * Unit.
     */
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as q.u_2
        val composer = p2 as E.p_2
        val changed = (p3 as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The caption scales idleOpacity by 100 before w3.a_2.Y, so 0.35 becomes 35f and is
            // printed with a trailing % sign.
            val hundred = 100f
            g2_2.b(
                "নিষ্ক্রিয় অবস্থায় ভাসমান বাটনের স্বচ্ছতা: ${w3.a_2.Y(idleOpacity * hundred)}%",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(n2_2.a) as m2_2).n, composer, 0, 0, 65534,
            )
            // The bounds 0.15 to 1.0 go to Q1_2.b together with the same idleOpacity the caption
            // shows, so the text and the control read one value.
            val range = z3.d_2(0.15f, 1.0f)
            Q1_2.b(idleOpacity, onOpacityChange, null, false, range, 0, null, null, null, composer, 0, 492)
            val fullWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val buttonContent = SettingsLambdas.actionButtonContent
            // onResetPosition is passed first and SettingsLambdas.actionButtonContent as the content
            // argument, on a modifier that fills the width.
            i1_2.g(onResetPosition, fullWidth, false, null, null, null, null, null, null, buttonContent, composer, 805306416, 508)
            // The five rows share one call shape, so each Boolean must sit beside the callback that
            // belongs to it, or a row would be tied to the wrong setting.
            SettingsRows.toggleRow(
                "হোল্ড-টু-টক (Push-to-Talk)",
                "চালু করলে বাটন চেপে ধরে কথা বলবেন ও ছাড়লেই থামবে (কুইক মেনুর জন্য ডাবল-ট্যাপ করুন)",
                pushToTalkEnabled, onPushToTalkChange, composer, 54,
            )
            SettingsRows.toggleRow(
                "স্ক্রিন এজ ম্যাগনেট স্ন্যাপ (Edge Snap)",
                "বাবল টেনে ছাড়লে স্বয়ংক্রিয়ভাবে বাম বা ডান কিনারায় সুন্দরভাবে বসে যাবে",
                edgeSnapEnabled, onEdgeSnapChange, composer, 54,
            )
            SettingsRows.toggleRow(
                "বক্সে ক্লিক না করলেও অটো ডিটেক্ট",
                "WhatsApp/Messenger-এর ইনপুট বক্স স্বয়ংক্রিয়ভাবে খুঁজে বের করবে",
                autoDetectBoxEnabled, onAutoDetectBoxChange, composer, 54,
            )
            SettingsRows.toggleRow(
                "🚀 অটো-সেন্ড (Auto-Send)",
                "লেখা বসানোর সাথে সাথে Send বাটনে চাপ দেবে (কেবল Accessibility মোডে)",
                autoSendEnabled, onAutoSendChange, composer, 54,
            )
            SettingsRows.toggleRow(
                "লিগ্যাসি Accessibility টাইপিং অগ্রাধিকার",
                "সতর্কতা: bKash, Nagad ও কিছু ব্যাংকিং অ্যাপ চালু অবস্থায় Accessibility সার্ভিস থাকলে নিরাপত্তা ওয়ার্নিং দেখাতে পারে—সেক্ষেত্রে কিবোর্ড মোড ব্যবহার করুন।",
                legacyAccessibilityTyping, onLegacyTypingChange, composer, 54,
            )
        }
        return Unit
    }
}
