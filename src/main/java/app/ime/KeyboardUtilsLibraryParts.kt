/*
 * Library code that was merged into KeyboardUtils: the material Filled.Mic icon with its cache,
 * stdlib's until range and stepped progression, and foundation's visible-bounds conversion. No app
 * code reaches it; the real libraries serve these. Kept here unchanged, out of the build (pom
 * excluded.sources), inside the object it came from.
 */
package app.ime

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object KeyboardUtils {
    /**
     * Guards an endExclusive of Int.MIN_VALUE, where subtracting 1 would wrap to Int.MAX_VALUE, by
     * returning the empty range; (0, 4) gives 0..3 and (3, 3) gives the empty 3..2.
     */
    fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
        if (endExclusive > Int.MIN_VALUE) {
            return IntRange(start, endExclusive - 1)
        }

        return IntRange.EMPTY
    }

    val MicIcon: ImageVector
        get() {
            // Same lazy caching as ForumIcon, kept in micIconCache.
            if (micIconCache != null) return micIconCache!!

            val imageVector = ImageVector.Builder(
                name = "Filled.Mic",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                path(fill = SolidColor(Color(0xFF000000))) {
                    moveTo(12f, 14f)
                    curveToRelative(1.66f, 0f, 2.99f, -1.34f, 2.99f, -3f)
                    lineTo(15f, 5f)
                    curveToRelative(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                    reflectiveCurveTo(9f, 3.34f, 9f, 5f)
                    verticalLineToRelative(6f)
                    curveToRelative(0f, 1.66f, 1.34f, 3f, 3f, 3f)
                    close()
                    moveTo(17.3f, 11f)
                    curveToRelative(0f, 3f, -2.54f, 5.1f, -5.3f, 5.1f)
                    reflectiveCurveTo(6.7f, 14f, 6.7f, 11f)
                    lineTo(5f, 11f)
                    curveToRelative(0f, 3.41f, 2.72f, 6.23f, 6f, 6.72f)
                    lineTo(11f, 21f)
                    horizontalLineToRelative(2f)
                    verticalLineToRelative(-3.28f)
                    curveToRelative(3.28f, -0.48f, 6f, -3.3f, 6f, -6.72f)
                    horizontalLineToRelative(-1.7f)
                    close()
                }
            }.build()
            micIconCache = imageVector
            return imageVector
        }

    private var micIconCache: ImageVector? = null
    /**
     * Takes bounds from m0.T_2.e, passes its a_3/b and c/d pairs through a.a_2.d and density.g,
     * and builds a W.d_2 from W.c_2.d and W.c_2.e of the first result, then of the second.
     */
    fun toBoundsRect(density: m0.p_2): W.d_2 {
        val bounds = m0.T_2.e(density)
        val pair = density.g(a.a_2.d(bounds.a_3, bounds.b))
        val pair2 = density.g(a.a_2.d(bounds.c, bounds.d))

        return W.d_2(W.c_2.d(pair), W.c_2.e(pair), W.c_2.d(pair2), W.c_2.e(pair2))
    }

    /**
     * Keeps first and uses a step of 2 signed like the receiver's step; fromClosedRange trims last
     * to the final reachable value, so 0..5 yields 0, 2, 4.
     */
    fun IntRange.toIntProgression(): IntProgression = IntProgression.fromClosedRange(
        first,
        last,
        when {
            step > 0 -> 2
            else -> -2
        },
    )
}
