/*
 * Draws a row with a circular image from a fixed resource id, a column of two fixed text lines,
 * and a trailing m0_2.a element whose color follows accented. compact reduces the vertical padding
 * from 12f to 10f and the image from 42f to 36f. Row and column are built with the same
 * P_3/m()/T()/O_3 sequence as the other content classes, and the column is ended before m0_2.a so
 * that element follows the texts. Always returns Unit.
 */
package app.ui.license

import app.ui.theme.AppColors
import B.T_2
import B.V_2
import B.g2_2
import B.m0_2
import B.m2_2
import B.n2_2
import q.Z_2
import q.c0_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

class DeveloperInfoContent(
	val compact: Boolean,
	val accented: Boolean,
) : u3.e_2 {
	override operator fun invoke(
		p1: Any?,
		p2: Any?,
	): Any? {
		val composer = p1 as E.p_2
		// This uses the same p2 bit test as the other content classes. The branch that calls M()
		// draws nothing.
		if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
			composer.M()
		} else {
			val outerModifier = Q.l_2.a
			val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
			val modifier = androidx.compose.foundation.layout.b_2.g(fillMaxWidth, 14f, if (compact) 10f else 12f)
			val verticalAlignment = Q.b_2.o
			val measurePolicy = Z_2.b(q.j_2.g(12f), verticalAlignment, composer, 54)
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
			val resource = X1.a_2.Y(2131099667, composer)
			val contentScale = ContentScale.Crop
			val alignment = Q.b_2.b
			val imageModifier = androidx.compose.foundation.layout.c_2.h(outerModifier, if (compact) 36f else 42f)
			val circleShape = t.e_2.a
			// The image's second argument reuses the title string shown below. The circle shape
			// goes to both a.a_2.j and X1.a_2.w, together with 1.5f and AppColors.accentBorder.
			g0.c_2.d(
				resource,
				"\u09a1\u09c7\u09ad\u09c7\u09b2\u09aa\u09be\u09b0 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf",
				X1.a_2.w(a.a_2.j(imageModifier, circleShape), 1.5f, AppColors.accentBorder, circleShape),
				alignment,
				contentScale,
				0.0f,
				null,
				composer,
				27696,
				96,
			)
			// Text column next to the avatar
			val columnModifier = rowScope.a(outerModifier, true)
			// This column has 2f spacing and reuses the factory and setters captured for the outer
			// row.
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
			val titleStyle = (composer.k(typographyLocal) as m2_2).i
			val titleWeight = FontWeight.SemiBold
			val colorSchemeLocal = V_2.a
			g2_2.b(
				"\u09a1\u09c7\u09ad\u09c7\u09b2\u09aa\u09be\u09b0 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf", null,
				(composer.k(colorSchemeLocal) as T_2).q, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0,
				65498,
			)
			val bodyStyle = (composer.k(typographyLocal) as m2_2).l
			g2_2.b(
				"Jane Doe \u2022 devstudio.example \u0993 \u0986\u09b0\u0993 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8",
				null, (composer.k(colorSchemeLocal) as T_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6,
				0, 65530,
			)
			// The first p(true) ends the text column, so m0_2.a is emitted into the row. The
			// second p(true) ends the row itself.
			composer.p(true)
			m0_2.a(x0.r_2.g(), null, null, if (accented) AppColors.highlightedContent else AppColors.defaultContent, composer, 48, 4)
			composer.p(true)
		}
		return Unit
	}
}
