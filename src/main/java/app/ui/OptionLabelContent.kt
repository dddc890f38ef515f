/*
 * Supplies the label content for one AiWritingMode option. Kind 0 shows only option.label, styled
 * with field o of the typography local. Any other kind emits a column with option.label followed
 * by option.description in field l's style. SettingsOptionsContent builds the kind 0 form for its
 * chips.
 */
package app.ui

import B.g2_2
import B.m2_2
import B.n2_2
import app.bengali.AiWritingMode
import androidx.compose.ui.text.font.FontWeight

class OptionLabelContent(
    @JvmField val option: AiWritingMode,
    @JvmField val kind: Int,
) : u3.e_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as E.p_2
                // This skip test uses the low two bits: changed 2 with composer.y() true goes to
                // composer.M(), while 0 or 3 always draws.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    g2_2.b(
                        option.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(n2_2.a) as m2_2).o, composer, 0, 0, 65534,
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as E.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // Column node with the bold label and the description below it
                    val columnModifier = androidx.compose.foundation.layout.b_2.h(Q.l_2.a, 0.0f, 4, 1)
                    val columnPolicy = q.r_2.a(q.j_2.c, Q.b_2.q, composer, 0)
                    val compositeKey = composer.P_3
                    val localMap = composer.m()
                    val materialized = Q.a_2.d(composer, columnModifier)
                    val nodeFactory = o0.j_2.b
                    // composer.T() is matched by composer.p(true) after the description. The label
                    // and description calls must stay between the two, in this order, for the
                    // description to sit below the label.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    E.d_2.P(composer, columnPolicy, o0.j_2.f)
                    E.d_2.P(composer, localMap, o0.j_2.e)
                    val setCompositeKey = o0.j_2.g
                    if (composer.O_3 || composer.H() != compositeKey) {
                        i.q_2.h(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    E.d_2.P(composer, materialized, o0.j_2.d)
                    val current = option
                    // The label passes FontWeight.Medium as its sixth argument and no style, unlike the
                    // kind 0 label, which takes field o of the typography local.
                    g2_2.b(
                        current.label, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 196608, 0, 131038,
                    )
                    val descriptionStyle = (composer.k(n2_2.a) as m2_2).l
                    g2_2.b(
                        current.description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer,
                        0, 0, 65534,
                    )
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
