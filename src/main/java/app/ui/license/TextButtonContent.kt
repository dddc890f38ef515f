/*
 * Supplies two three-argument content bodies chosen by kind. Kind 0 draws label with style n and
 * weight l inside a b0_2 scope. Any other kind draws a 12f-rounded container with a fixed fill and
 * an accentBorder-based border, holding a LabelComposeLambda for label.
 */
package app.ui.license

import app.ui.theme.AppColors
import app.voice.session.LabelComposeLambda
import B.Y1_2
import B.g2_2
import B.m2_2
import B.n2_2
import q.b0_2
import X.H_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.text.font.FontWeight

class TextButtonContent(
	val label: String,
	val kind: Int,
) : u3.f_2 {
	override fun c(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? =
		when (kind) {
			0 -> {
				val rowScope = p1 as b0_2
				val composer = p2 as E.p_2
				val changed = (p3 as Number).toInt()
				// This test uses mask 0x11 against 16. M() runs only when bit 4 is set, bit 0 is
				// clear and y() is true; for example, p3 = 16 or 18 qualifies, but 17 does not.
				if ((changed and 0x11) == 16 && composer.y()) {
					composer.M()
				} else {
					val labelStyle = (composer.k(n2_2.a) as m2_2).n
					val labelWeight = FontWeight.SemiBold
					g2_2.b(
						label, null, 0L, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608,
						0, 65502,
					)
				}
				Unit
			}

			else -> {
				// This branch ignores p3 and always draws, and p1 must be an AnimatedVisibilityScope rather than a
				// row scope.
				val visibilityScope = p1 as AnimatedVisibilityScope
				val composer = p2 as E.p_2
				(p3 as Number).toInt()
				val shape = t.e_2.b(12f)
				val container = H_2.c(1426063360)
				val border = Z1.e_2.a(1f, X.q_2.b(0.35f, AppColors.accentBorder))
				Y1_2.a(
					androidx.compose.foundation.layout.c_2.a, shape, container, 0L, 0.0f, 0.0f, border,
					M.g_2.b(-983095777, LabelComposeLambda(label, 0), composer), composer, 14156166, 56,
				)
				Unit
			}
		}
}
