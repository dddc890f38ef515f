/*
 * Supplies three composable bodies behind one three-argument callback, chosen by kind and styled
 * by selected. Each body reads p2 as the composer and p3 as change bits, and either skips or emits
 * its content. Kind 0 builds one chip per tip, while kind 1 and every other kind each emit a
 * single text whose wording depends on selected.
 */
package app.ui

import B.Y1_2
import B.g2_2
import B.m2_2
import B.n2_2
import app.theme.AppColors
import androidx.compose.ui.text.font.FontWeight

class ContentSlotLambda(
    @JvmField val kind: Int,
    @JvmField val selected: Boolean,
) : u3.f_2 {
    /**
     * Every path casts its arguments without checks, so a caller passing other types gets a
     * ClassCastException, and every path returns Unit.
     */
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as q.L_2
                val composer = p2 as E.p_2
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val tips = listOf("🎙️ লাইভ বাংলা ভয়েস", "✨ AI অটো-রিফাইন", "⌨️ অভ্র ও প্রভাত")
                    for (tip in tips) {
                        val shape = t.e_2.a()
                        val color: androidx.compose.ui.graphics.Color
                        val alpha: Float
                        // Selected chips use primary at alpha 0.14 and others use secondary at
                        // 0.1, but the Z1.e_2.a value below always uses primary at 0.35 whatever
                        // selected is.
                        if (selected) {
                            color = AppColors.primary
                            alpha = 0.14f
                        } else {
                            color = AppColors.secondary
                            alpha = 0.1f
                        }
                        // Each chip's inner content comes from LabelContentLambda, built with the
                        // current tip and the same selected flag.
                        Y1_2.a(
                            null, shape, X.q_2.b(alpha, color), 0L, 0.0f, 0.0f,
                            Z1.e_2.a(1f, X.q_2.b(0.35f, AppColors.primary)),
                            M.g_2.b(-1508147978, LabelContentLambda(0, tip, selected), composer),
                            composer, 14155776, 57,
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val scope = p1 as q.b0_2
                val composer = p2 as E.p_2
                val changed = (p3 as Number).toInt()
                // This is the same check as in kind 0: changed 16 gives 16 and 0x11 = 16, so
                // skipping is tried, while changed 17 gives 17 and forces emission.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    g2_2.b(
                        if (selected) "প্যাকেজ ও প্রাইসিং দেখুন / WhatsApp অ্যাক্টিভেশন" else "প্যাকেজ ও পেমেন্ট নম্বর দেখুন",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(n2_2.a) as m2_2).n, composer, 0, 0, 65534,
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as q.b0_2
                val composer = p2 as E.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    g2_2.b(
                        if (selected) "যাচাই চলছে..." else "সিস্টেম চেক চালান",
                        null, X.q_2.c, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196992, 0, 131034,
                    )
                }
                return Unit
            }
        }
    }
}
