/*
 * Renders support-group visuals for two kinds through one two-argument composable callback. Kind 0
 * emits a compact padded row with an icon and a label, reading config as a String. Any other kind
 * reads config as RemoteLicensingConfig and emits a full-width row holding a circular icon box, a
 * column with a title row and a description, and a trailing icon. joinedSupportGroup drives the
 * highlight colors, the badge and the description text, while useFilledIcon picks the icons and
 * the trailing tint. Each node opened with composer.T() must be closed by composer.p(true), in
 * nesting order.
 */
package app.ui

import B.Y1_2
import B.g2_2
import B.m2_2
import B.n2_2
import androidx.compose.foundation.layout.FillElement
import app.theme.AppColors
import app.widgets.SlotContentLambda
import com.dradeno.pro.licensing.RemoteLicensingConfig
import androidx.compose.ui.text.font.FontWeight

class SupportGroupLambda(
    @JvmField val useFilledIcon: Boolean,
    @JvmField val joinedSupportGroup: Boolean,
    // Label text for kind 0, RemoteLicensingConfig otherwise.
    @JvmField val config: Any?,
    @JvmField val kind: Int,
) : u3.e_2 {
    /**
     * p1 must be the composer and p2 a Number of change bits, and both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as E.p_2
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val centerVertically = Q.b_2.o
                    val arrangement = q.j_2.g(6f)
                    val modifierBase = Q.l_2.a
                    val padded = androidx.compose.foundation.layout.b_2.g(modifierBase, 12f, 5f)
                    val rowPolicy = q.Z_2.b(arrangement, centerVertically, composer, 54)
                    // rowKeyHash, rowLocals and rowModifier are read before composer.T() opens the
                    // row and are applied to it right after.
                    val rowKeyHash = composer.P_3
                    val rowLocals = composer.m()
                    val rowModifier = Q.a_2.d(composer, padded)
                    val factory = o0.j_2.b
                    // Create or reuse the row node, then apply its policy, locals and modifier.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    E.d_2.P(composer, rowPolicy, o0.j_2.f)
                    E.d_2.P(composer, rowLocals, o0.j_2.e)
                    val setKeyHash = o0.j_2.g
                    // The key hash is written only when the node is newly inserted or the stored
                    // value differs from rowKeyHash, which avoids a redundant write on
                    // recomposition.
                    if (composer.O_3 || composer.H() != rowKeyHash) {
                        i.q_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    E.d_2.P(composer, rowModifier, o0.j_2.d)
                    val icon = if (useFilledIcon) text.layout.L_2.e() else x1.i_2.e()
                    val joined = joinedSupportGroup
                    // The icon tint and the text color follow one rule: highlight when joined, and
                    // otherwise a fixed color literal each.
                    val iconTint = if (joined) AppColors.highlight else X.H_2.d(4290007817L)
                    B.m0_2.a(icon, null, androidx.compose.foundation.layout.c_2.h(modifierBase, 15f), iconTint, composer, 432, 0)
                    val textStyle = (composer.k(n2_2.a) as m2_2).n
                    val weight = FontWeight.Bold
                    val textColor = if (joined) AppColors.highlight else X.H_2.d(4287774734L)
                    // config is cast to String here, so kind 0 callers must pass text or the cast
                    // throws.
                    g2_2.b(
                        config as String, null, textColor, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 196608, 0, 65498,
                    )
                    // This closes the row opened by composer.T(), and without it later emissions
                    // would nest inside this row.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as E.p_2
                // As in kind 0, only the low two bits matter: p2 = 2 gives 2 and may skip, while
                // p2 = 3 or 0 gives a value other than 2 and always emits.
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val modifierBase = Q.l_2.a
                    val fullWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val spacing = 12f
                    // spacing 12 serves both as a padding value here and as the row's arrangement
                    // gap below.
                    val padded = androidx.compose.foundation.layout.b_2.g(fullWidth, 14f, spacing)
                    val centerVertically = Q.b_2.o
                    val rowPolicy = q.Z_2.b(q.j_2.g(spacing), centerVertically, composer, 54)
                    val rowKeyHash = composer.P_3
                    val rowLocals = composer.m()
                    val rowModifier = Q.a_2.d(composer, padded)
                    val factory = o0.j_2.b
                    // Create or reuse the outer row node.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    val setPolicy = o0.j_2.f
                    E.d_2.P(composer, rowPolicy, setPolicy)
                    val setLocals = o0.j_2.e
                    E.d_2.P(composer, rowLocals, setLocals)
                    val setKeyHash = o0.j_2.g
                    if (composer.O_3 || composer.H() != rowKeyHash) {
                        i.q_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = o0.j_2.d
                    E.d_2.P(composer, rowModifier, setModifier)
                    val rowScope = q.c0_2.a
                    val circle = t.e_2.a
                    val iconBackground = X.q_2.b(0.16f, AppColors.primary)
                    // A 42-unit circular box, tinted with primary at 0.16, holds SlotContentLambda
                    // kind 5.
                    Y1_2.a(
                        androidx.compose.foundation.layout.c_2.h(modifierBase, 42f), circle, iconBackground, 0L, 0.0f, 0.0f, null,
                        M.g_2.b(-1575518247, SlotContentLambda(5, useFilledIcon), composer), composer, 12583302, 120,
                    )
                    // Column holding the title row and the description.
                    val columnModifier = rowScope.a(modifierBase, true)
                    // The column modifier comes from rowScope.a with true and is the only modifier
                    // here built through the row scope, and the column's children are spaced 2
                    // apart.
                    val columnPolicy = q.r_2.a(q.j_2.g(2f), Q.b_2.q, composer, 6)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnMaterialized = Q.a_2.d(composer, columnModifier)
                    // This repeats the create-or-reuse sequence of the outer row for the column
                    // node, reusing its factory and setter references.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    E.d_2.P(composer, columnPolicy, setPolicy)
                    E.d_2.P(composer, columnLocals, setLocals)
                    if (composer.O_3 || composer.H() != columnKeyHash) {
                        i.q_2.h(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    E.d_2.P(composer, columnMaterialized, setModifier)
                    val badgeSpacing = 6f
                    val titleRowPolicy = q.Z_2.b(q.j_2.g(badgeSpacing), centerVertically, composer, 54)
                    val titleKeyHash = composer.P_3
                    val titleLocals = composer.m()
                    val titleModifier = Q.a_2.d(composer, modifierBase)
                    // The third nested node is the title row, spaced by badgeSpacing, whose value
                    // 6 also feeds the badge shape below.
                    composer.T()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    E.d_2.P(composer, titleRowPolicy, setPolicy)
                    E.d_2.P(composer, titleLocals, setLocals)
                    if (composer.O_3 || composer.H() != titleKeyHash) {
                        i.q_2.h(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    E.d_2.P(composer, titleModifier, setModifier)
                    val supportGroupTitle = (config as RemoteLicensingConfig).supportGroupTitle
                    // When C3.h_2.q0 returns true for the remote title, a fixed fallback title is
                    // shown instead.
                    val groupTitle = if (C3.h_2.q0(supportGroupTitle)) "সাপোর্ট গ্রুপ" else supportGroupTitle
                    val textStyles = n2_2.a
                    val titleStyle = (composer.k(textStyles) as m2_2).i
                    val titleWeight = FontWeight.SemiBold
                    val colors = B.V_2.a
                    g2_2.b(
                        groupTitle, null, (composer.k(colors) as B.T_2).q, 0L, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 196608, 0, 65498,
                    )
                    // This group, closed by composer.p(false), wraps the conditional badge, so
                    // adding or removing it when joined changes stays within one group.
                    composer.R(-634585311)
                    val joined = joinedSupportGroup
                    if (joined) {
                        // The badge uses the badge color at 0.2 and draws SlotContentLambda kind
                        // 6.
                        Y1_2.a(
                            null, t.e_2.b(badgeSpacing), X.q_2.b(0.2f, AppColors.badge), 0L, 0.0f, 0.0f, null,
                            M.g_2.b(-898294140, SlotContentLambda(6, useFilledIcon), composer), composer, 12583296, 121,
                        )
                    }
                    composer.p(false)
                    // This closes the title row; the next p(true) after the description closes the
                    // column, and the last one closes the outer row.
                    composer.p(true)
                    // The description text switches with joined, matching the badge shown above.
                    val description = if (joined) {
                        "প্রো সদস্যদের জন্য এক্সক্লুসিভ সাপোর্ট গ্রুপ"
                    } else {
                        "গ্রুপ লিংক ও জয়েন করার নির্দেশনা দেখুন"
                    }
                    val descriptionStyle = (composer.k(textStyles) as m2_2).l
                    g2_2.b(
                        description, null, (composer.k(colors) as B.T_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530,
                    )
                    composer.p(true)
                    // The trailing icon tint follows useFilledIcon rather than joined: activeTint
                    // when true and inactiveTint otherwise.
                    B.m0_2.a(
                        x0.r_2.g(), null, null,
                        if (useFilledIcon) AppColors.activeTint else AppColors.inactiveTint,
                        composer, 48, 4,
                    )
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
