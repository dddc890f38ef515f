/*
 * Renders a three-step setup guide. With any kind other than 0 it builds a SectionCard whose title
 * carries stepIndex, and gives the card a new SetupStepsContent with kind 0 as its body. The kind
 * 0 body draws a progress indicator tied to stepIndex, then three step lines whose prefixes follow
 * keyConfigured and the fields of overlayState, then a row holding the button wired to onContinue.
 */
package app.ui

import B.d1_2
import B.g2_2
import B.i1_2
import B.m2_2
import B.n2_2
import core.CompositionLocal
import androidx.compose.foundation.layout.FillElement
import app.common.AppHelpers
import app.setup.OverlayState
import app.theme.AppColors

/**
 * kind picks the branch taken in c: 0 yields the card body and every other value yields the card
 * itself.
 */
class SetupStepsContent(
    @JvmField val stepIndex: Int,
    @JvmField val keyConfigured: Boolean,
    @JvmField val overlayState: OverlayState,
    @JvmField val onContinue: u3.a_2,
    @JvmField val kind: Int,
) : u3.f_2 {

    override fun c(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                // The body is replaced by composer.M() only when bit 0x10 of changed is set, bit
                // 0x01 is clear and composer.y() is true. For example, changed 16 gives 16 and
                // 0x11 = 16, which matches, while 17 gives 17 and draws everything.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val progressColor = AppColors.Background
                    val colorSchemeLocal: CompositionLocal = B.V_2.a
                    val trackColor = (composer.k(colorSchemeLocal) as B.T_2).r
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val progressModifier = a.a_2.j(androidx.compose.foundation.layout.c_2.c(fillWidth, 6), t.e_2.a())
                    composer.R(-966639939)
                    val step = stepIndex
                    val stepChanged = composer.d(step)
                    var progress = composer.H()
                    // IndexedAction(step, 0) is built and passed to composer.Z only when
                    // composer.d(step) is true or composer.H() returned the E.l_2.a marker.
                    // Otherwise the value that composer.H() returned is used as the progress
                    // lambda.
                    if (stepChanged || progress === E.l_2.a) {
                        progress = IndexedAction(step, 0)
                        composer.Z(progress)
                    }
                    val progressLambda = progress as u3.a_2
                    composer.p(false)
                    d1_2.b(progressLambda, progressModifier, progressColor, trackColor, 0, 0.0f, null, composer, 384)
                    // The first prefix is used only when keyConfigured is true, and the numbered
                    // prefix otherwise; the rest of the line is fixed text.
                    val stepOne = (if (keyConfigured) "\u2705" else "\u09e7.") +
                        " \u09ad\u09df\u09c7\u09b8 \u0993 AI \u099f\u09cd\u09af\u09be\u09ac \u09a5\u09c7\u0995\u09c7 \u09ab\u09cd\u09b0\u09bf Gemini API Key \u09b8\u09c7\u099f \u0995\u09b0\u09c1\u09a8 (\u09a8\u09be \u09a6\u09bf\u09b2\u09c7 \u09b2\u09cb\u0995\u09be\u09b2 \u09b8\u09cd\u09ae\u09be\u09b0\u09cd\u099f \u09ae\u09cb\u09a1 \u099a\u09b2\u09ac\u09c7)\u0964"
                    val typographyLocal: CompositionLocal = n2_2.a
                    val stepOneStyle = (composer.k(typographyLocal) as m2_2).l
                    g2_2.b(
                        stepOne, null, (composer.k(colorSchemeLocal) as B.T_2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, stepOneStyle, composer, 0, 0, 65530,
                    )
                    val state = overlayState
                    // overlayState.micGranted and overlayState.overlayGranted must both be true for the
                    // first prefix; if either is false, the numbered prefix is used.
                    val stepTwo = (if (state.micGranted && state.overlayGranted) "\u2705" else "\u09e8.") +
                        " \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u0993 Display over other apps \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8\u0964"
                    val stepTwoStyle = (composer.k(typographyLocal) as m2_2).l
                    g2_2.b(
                        stepTwo, null, (composer.k(colorSchemeLocal) as B.T_2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, stepTwoStyle, composer, 0, 0, 65530,
                    )
                    val stepThree = (if (!state.keyboardEnabled) "\u09e9." else "\u2705") +
                        " \u0995\u09bf\u09ac\u09cb\u09b0\u09cd\u09a1 \u09ac\u09be \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 \u09af\u09c7\u0995\u09cb\u09a8\u09cb \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09c1\u09a8!"
                    val stepThreeStyle = (composer.k(typographyLocal) as m2_2).l
                    g2_2.b(
                        stepThree, null, (composer.k(colorSchemeLocal) as B.T_2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, stepThreeStyle, composer, 0, 0, 65530,
                    )
                    // Row node holding the continue button
                    val rowPolicy = q.Z_2.b(q.j_2.b, Q.b_2.n, composer, 6)
                    val compositeKey = composer.P_3
                    val localMap = composer.m()
                    val rowModifier = Q.a_2.d(composer, fillWidth)
                    val nodeFactory = o0.j_2.b
                    // composer.T() is matched by composer.p(true) after the button, so every call
                    // meant for the row has to stay between the two.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    E.d_2.P(composer, rowPolicy, o0.j_2.f)
                    E.d_2.P(composer, localMap, o0.j_2.e)
                    val setCompositeKey = o0.j_2.g
                    // The composite key is written through i.q_2.h when composer.O_3 is true or
                    // when the value from composer.H() differs from compositeKey; an equal value
                    // skips the write.
                    if (composer.O_3 || composer.H() != compositeKey) {
                        i.q_2.h(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    E.d_2.P(composer, rowModifier, o0.j_2.d)
                    val buttonContent = UiSingletons.continueButtonContent
                    i1_2.h(onContinue, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as E.p_2
                val step = stepIndex
                // The title joins fixed text around stepIndex, so step 2 shows 2 before the
                // closing part. The content is a fresh SetupStepsContent with kind 0 and the same
                // four values, so the card and its body come from one class.
                AppHelpers.SectionCard(
                    "\ud83d\udc4b \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be\u09b0 \u09e9\u099f\u09bf \u09b8\u09b9\u099c \u09a7\u09be\u09aa (" +
                        step + "/\u09e9)",
                    "\u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09c7\u0995\u09cd\u099f\u09bf\u09ad \u0997\u09be\u0987\u09a1",
                    null,
                    1,
                    M.g_2.b(-818935374, SetupStepsContent(step, keyConfigured, overlayState, onContinue, 0), composer),
                    composer,
                    27696,
                    4,
                )
                return Unit
            }
        }
    }
}
