/*
 * Holds one of four composable bodies, chosen by kind. Each body draws through the E.p_2 passed as
 * p1, and payload, data and highlighted are its inputs. Kind 0 builds a card whose colors follow
 * highlighted and whose content is a SwitchableComposeLambda. Kind 1 shows a title, a support
 * instruction and, when one is present, the snapshot's Gmail. Kind 2 shows an icon, the account
 * text and, for a non-empty account, a button. Any other kind wraps a StateComposeLambda in a
 * colored container. Every branch returns Unit, and payload and data are cast to whatever
 * their kind expects, so a mismatch throws ClassCastException.
 */
package app.ui.license

import android.content.Context
import app.ui.theme.AppColors
import app.ui.KeyConstantsB
import app.voice.session.StateComposeLambda
import B.E0_2
import B.T_2
import B.V_2
import B.Y1_2
import B.g2_2
import B.i1_2
import B.m2_2
import B.n2_2
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig
import E.g0_2
import q.Z_2
import q.c0_2
import X.H_2
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.text.font.FontWeight

/**
 * payload and data have no fixed type, because invoke casts them differently per kind. Whoever
 * creates an instance must pair kind with the types that kind's branch casts to.
 */
class LicenseSupportContent(
	val kind: Int,
	val payload: Any?,
	val data: Any?,
	val highlighted: Boolean,
) : u3.e_2 {
	/**
	 * Always yields kind 2. account becomes payload, which is both the displayed text and an input
	 * to the cached click action, and context becomes data. Kinds 0, 1 and other values need the
	 * primary constructor.
	 */
	constructor(
		account: String,
		context: Context,
		highlighted: Boolean,
	) : this(
		kind = 2,
		payload = account,
		data = context,
		highlighted = highlighted,
	)

	// Each kind renders a different composable body.
	override operator fun invoke(p1: Any?, p2: Any?): Any? =
		when (kind) {
			0 -> {
				val composer = p1 as E.p_2
				// The else branch runs unless the low two bits of p2 equal 2 and composer.y() is
				// true. For example, p2 = 6 gives 6 and 3 = 2, so y() decides, while p2 = 1 always
				// draws. The other kinds repeat this test.
				if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
					composer.M()
				} else {
					val modifier = androidx.compose.foundation.layout.b_2
						.h(androidx.compose.foundation.layout.c_2.a, 18f, 0.0f, 2)
					val shape = t.e_2.b(24f)
					// Each R call in this method is matched by a p(false) after the block it
					// brackets, so keep both in place when editing the code between them.
					composer.R(-1540137008)
					val containerColor =
						if (highlighted) {
							// When highlighted, the container uses a fixed color literal.
							// Otherwise it takes field p of the T_2 read through
							// composer.k(V_2.a).
							H_2.d(4279311406L)
						} else {
							(composer.k(V_2.a) as T_2).p
						}
					composer.p(false)
					val colorSchemeLocal = V_2.a
					val colors = i1_2.i(containerColor, (composer.k(colorSchemeLocal) as T_2).q, composer, 0, 12)
					val borderWidth = 1f
					composer.R(-1540130831)
					val borderBase: Long
					val borderAlpha: Float
					// When highlighted, the border uses AppColors.accent at 0.35. Otherwise it
					// uses field A of the same T_2 at 0.5. X.q_2.b takes the alpha first and the
					// base color second.
					if (highlighted) {
						borderBase = AppColors.accent
						borderAlpha = 0.35f
					} else {
						borderBase = (composer.k(colorSchemeLocal) as T_2).A
						borderAlpha = 0.5f
					}
					val borderColor = X.q_2.b(borderAlpha, borderBase)
					composer.p(false)
					val border = Z1.e_2.a(borderWidth, borderColor)
					// For kind 0, payload must be a u3.a_2 and data a Context. Both are forwarded
					// unchanged, with highlighted, to the inner SwitchableComposeLambda.
					val onClick = payload as u3.a_2
					val context = data as Context
					i1_2.c(
						modifier,
						shape,
						colors,
						null,
						border,
						M.g_2.b(-1993569557, SwitchableComposeLambda(0, onClick, context, highlighted), composer),
						composer,
						196614,
						8,
					)
				}
				Unit
			}

			1 -> {
				val composer = p1 as E.p_2
				if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
					composer.M()
				} else {
					val outerModifier = Q.l_2.a
					val modifier = androidx.compose.foundation.layout.b_2.f(outerModifier, 14f)
					// This is a column with 6f spacing and 14f padding. It is laid out by the same
					// sequence used for every layout here: read P_3 and m(), call T(), then branch
					// on O_3 between l(factory) and c0(). Next, the E.d_2.P calls hand over the
					// measure policy, local map and modifier. i.q_2.h runs only when O_3 is set or
					// H() differs from the hash read first.
					val measurePolicy = q.r_2.a(q.j_2.g(6f), Q.b_2.q, composer, 6)
					val currentCompositeKeyHash = composer.P_3
					val localMap = composer.m()
					val modifier3 = Q.a_2.d(composer, modifier)
					val factory = o0.j_2.b
					composer.T()
					if (composer.O_3) {
						composer.l(factory)
					} else {
						composer.c0()
					}
					E.d_2.P(composer, measurePolicy, o0.j_2.f)
					E.d_2.P(composer, localMap, o0.j_2.e)
					val setCompositeKeyHash = o0.j_2.g
					if (composer.O_3 || composer.H() != currentCompositeKeyHash) {
						i.q_2.h(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
					}
					E.d_2.P(composer, modifier3, o0.j_2.d)
					val typographyLocal = n2_2.a
					val titleStyle = (composer.k(typographyLocal) as m2_2).m
					val titleWeight = FontWeight.SemiBold
					g2_2.b(
						"\ud83d\udccc \u099c\u09df\u09c7\u09a8 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09b0\u09cd\u09a6\u09c7\u09b6\u09a8\u09be",
						null,
						if (highlighted) AppColors.highlightedContent else AppColors.defaultContent,
						0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, titleStyle, composer, 196614, 0, 65498,
					)
					// For kind 1, payload must be a RemoteLicensingConfig. When C3.h_2.q0 returns
					// true for its supportGroupInstruction, a fixed fallback text is shown
					// instead.
					val supportGroupInstruction = (payload as RemoteLicensingConfig).supportGroupInstruction
					val text =
						if (C3.h_2.q0(supportGroupInstruction)) {
							"\u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u09b0\u09bf\u0995\u09cb\u09df\u09c7\u09b8\u09cd\u099f \u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u09b0\u09be\u0996\u09c1\u09a8 \u098f\u09ac\u0982 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u09b2\u09bf\u0996\u09c7 \u09a6\u09bf\u09a8 \u2014 \u0985\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8 \u09a6\u09cd\u09b0\u09c1\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b0\u09c1\u09ad \u0995\u09b0\u09c7 \u09a6\u09c7\u09ac\u09c7\u09a8\u0964"
						} else {
							supportGroupInstruction
						}
					val bodyStyle = (composer.k(typographyLocal) as m2_2).l
					val colorSchemeLocal = V_2.a
					g2_2.b(
						text, null, (composer.k(colorSchemeLocal) as T_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, bodyStyle, composer, 0, 0, 65530,
					)
					composer.R(-28268643)
					// For kind 1, data must be a LicenseStatusSnapshot. The spacer and Gmail line
					// appear only when q0 returns false for gmail, and the line's color is field q
					// rather than the body's s.
					val licenseStatus = data as LicenseStatusSnapshot
					if (!C3.h_2.q0(licenseStatus.gmail)) {
						q.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(outerModifier, 2f))
						val gmailText =
							"\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail: " +
								licenseStatus.gmail
						val gmailStyle = (composer.k(typographyLocal) as m2_2).n
						val gmailWeight = FontWeight.Medium
						g2_2.b(
							gmailText, null, (composer.k(colorSchemeLocal) as T_2).q, 0L, null, gmailWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
							null, gmailStyle, composer, 196608, 0, 65498,
						)
					}
					composer.p(false)
					// The p(false) above matches the R call made before the Gmail check. This
					// p(true) is the final call for the column started at the top of this branch.
					composer.p(true)
				}
				Unit
			}

			2 -> {
				val composer = p1 as E.p_2
				if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
					composer.M()
				} else {
					val outerModifier = Q.l_2.a
					val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
					val spacing = 10f
					val modifier = androidx.compose.foundation.layout.b_2.g(fillMaxWidth, 12f, spacing)
					val verticalAlignment = Q.b_2.o
					// spacing (10f) sets the row gap, the vertical padding and the button's corner
					// size, so changing it moves all three.
					val measurePolicy = Z_2.b(q.j_2.g(spacing), verticalAlignment, composer, 54)
					val currentCompositeKeyHash = composer.P_3
					val localMap = composer.m()
					val modifier3 = Q.a_2.d(composer, modifier)
					val factory = o0.j_2.b
					composer.T()
					if (composer.O_3) {
						composer.l(factory)
					} else {
						composer.c0()
					}
					val setMeasurePolicy = o0.j_2.f
					E.d_2.P(composer, measurePolicy, setMeasurePolicy)
					val setLocalMap = o0.j_2.e
					E.d_2.P(composer, localMap, setLocalMap)
					val setCompositeKeyHash = o0.j_2.g
					if (composer.O_3 || composer.H() != currentCompositeKeyHash) {
						i.q_2.h(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
					}
					val setModifier = o0.j_2.d
					E.d_2.P(composer, modifier3, setModifier)
					val rowScope = c0_2.a
					val circleShape = t.e_2.a
					val iconBackground = X.q_2.b(0.18f, AppColors.accent)
					val iconModifier = androidx.compose.foundation.layout.c_2.h(outerModifier, 38f)
					// The icon is a 38f circle filled with AppColors.accent at 0.18 alpha, and its
					// content is a FlagComposeLambda that receives highlighted.
					Y1_2.a(
						iconModifier, circleShape, iconBackground, 0L, 0.0f, 0.0f, null,
						M.g_2.b(421642796, FlagComposeLambda(4, highlighted), composer), composer, 12583302,
						120,
					)
					// Text column next to the icon
					val columnModifier = rowScope.a(outerModifier, true)
					// This inner column is nested inside the row and reuses the row's factory and
					// setters. Its p(true) comes right after the account text, which places the
					// button after the column.
					val columnMeasurePolicy = q.r_2.a(q.j_2.g(2f), Q.b_2.q, composer, 6)
					val columnKeyHash = composer.P_3
					val columnLocalMap = composer.m()
					val columnModifier2 = Q.a_2.d(composer, columnModifier)
					composer.T()
					if (composer.O_3) {
						composer.l(factory)
					} else {
						composer.c0()
					}
					E.d_2.P(composer, columnMeasurePolicy, setMeasurePolicy)
					E.d_2.P(composer, columnLocalMap, setLocalMap)
					if (composer.O_3 || composer.H() != columnKeyHash) {
						i.q_2.h(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
					}
					E.d_2.P(composer, columnModifier2, setModifier)
					val typographyLocal = n2_2.a
					val titleStyle = (composer.k(typographyLocal) as m2_2).o
					g2_2.b(
						"\u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f",
						null, (composer.k(V_2.a) as T_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, titleStyle, composer, 6, 0, 65530,
					)
					val account = payload as String
					// An account for which q0 returns true shows a fixed placeholder. The same
					// check below also leaves out the button.
					val text =
						if (C3.h_2.q0(account)) {
							"\u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"
						} else {
							account
						}
					val accountStyle = (composer.k(typographyLocal) as m2_2).k
					val accountWeight = FontWeight.Bold
					g2_2.b(
						text, null, if (highlighted) AppColors.highlightedContent else AppColors.defaultContent, 0L, null, accountWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
						null, accountStyle, composer, 196608, 3120, 55258,
					)
					composer.p(true)
					composer.R(-2008250028)
					if (!C3.h_2.q0(account)) {
						composer.R(-2008247020)
						val context = data as Context
						// The click action is cached. It is rebuilt only when h(context) or
						// f(account) returns true or H() returns E.l_2.a, and the new action is
						// then passed to Z. Because or is not short-circuiting, both h and f are
						// always called.
						val invalid = composer.h(context) or composer.f(account)
						var remembered = composer.H()
						if (invalid || remembered === E.l_2.a) {
							remembered = ActionCallbackLambda(2, context, account)
							composer.Z(remembered)
						}
						val onClick = remembered as u3.a_2
						composer.p(false)
						i1_2.g(
							onClick, null, false, t.e_2.b(spacing), null, null, null, null, null, KeyConstantsB.copyLabel, composer, 805306368,
							502,
						)
					}
					// The p(false) matches R(-2008250028), and the p(true) after it ends the outer
					// row.
					composer.p(false)
					composer.p(true)
				}
				Unit
			}

			else -> {
				val composer = p1 as E.p_2
				if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
					composer.M()
				} else {
					composer.R(2142640781)
					// When highlighted, the container uses a different fixed literal from kind 0.
					// Otherwise it uses the same field p. R and p(false) bracket only this choice.
					val containerColor = if (highlighted) H_2.d(3993702944L) else (composer.k(V_2.a) as T_2).p
					composer.p(false)
					// For other kinds, data must be a NavigationBarItemColors and payload a g0_2. Both go to
					// StateComposeLambda as visibleState followed by sheetState.
					val sheetState = data as NavigationBarItemColors
					val visibleState = payload as g0_2
					E0_2.a(
						null,
						containerColor,
						0L,
						0.0f,
						null,
						M.g_2.b(1423982961, StateComposeLambda(5, visibleState, sheetState), composer),
						composer,
						196608,
					)
				}
				Unit
			}
		}
}
