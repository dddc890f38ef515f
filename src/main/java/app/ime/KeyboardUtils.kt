/*
 * Holds stateless keyboard helpers: clamping functions for several numeric types, a cached Compose
 * vector icon, ten digit labels and a boolean-setting write. Each clamp with explicit bounds rejects
 * a minimum greater than its maximum with IllegalArgumentException before comparing, and returns the
 * value itself when it already lies inside. The icon getter builds its ImageVector on first access
 * and keeps it in a private field afterward; that cache is the only state here. (The Mic icon, a
 * bounds conversion, a range and a stepped progression once merged in here are kept in
 * KeyboardUtilsLibraryParts.kt, outside the build.)
 */
package app.ime

import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object KeyboardUtils {
    /**
     * A NaN value fails the comparison and is returned unchanged; (0.5f, 1f) gives 1f.
     */
    fun coerceAtLeastFloat(value: Float, minimumValue: Float): Float = if (value < minimumValue) minimumValue else value

    /**
     * Example: (300, 360) gives 360 and (500, 360) gives 500.
     */
    @JvmStatic
    fun coerceAtLeastLong(value: Long, minimumValue: Long): Long = kotlin.math.max(value, minimumValue)

    fun coerceAtMostFloat(value: Float, maximumValue: Float): Float = if (value > maximumValue) maximumValue else value

    /**
     * Equal bounds are allowed: (5.0, 2.0, 2.0) gives 2.0. A NaN value passes both checks and
     * comes back as NaN.
     */
    fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
            )
        }
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    @JvmStatic
    fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
            )
        }
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    /**
     * Example: (15, 0, 10) returns 10, (-3, 0, 10) returns 0, and (1, 10, 0) throws.
     */
    fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
            )
        }
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
            )
        }
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    /**
     * Compares through the range's own lessThanOrEquals, so each branch fires only when value lies
     * strictly outside: for 0f..1f, 1.5f gives 1f and -2f gives 0f. A NaN value fails every
     * comparison and is returned as is.
     */
    fun coerceInRange(value: Float, range: ClosedFloatingPointRange<Float>): Comparable<Float> {
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        }
        val start = range.start
        if (range.lessThanOrEquals(value, start) && !range.lessThanOrEquals(start, value)) {
            return start
        }
        val end = range.endInclusive
        if (range.lessThanOrEquals(end, value) && !range.lessThanOrEquals(value, end)) {
            return end
        }
        return value
    }

    val ForumIcon: ImageVector
        get() {
            // Built once on first read and reused from forumIconCache afterward; the path is drawn
            // on a 24-unit viewport at 24 dp.
            if (forumIconCache != null) return forumIconCache!!

            val imageVector = ImageVector.Builder(
                name = "Filled.Forum",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                path(fill = SolidColor(Color(0xFF000000))) {
                    moveTo(21f, 6f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(9f)
                    lineTo(6f, 15f)
                    verticalLineToRelative(2f)
                    curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                    horizontalLineToRelative(11f)
                    lineToRelative(4f, 4f)
                    lineTo(22f, 7f)
                    curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                    close()
                    moveTo(17f, 12f)
                    lineTo(17f, 3f)
                    curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                    lineTo(3f, 2f)
                    curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                    verticalLineToRelative(14f)
                    lineToRelative(4f, -4f)
                    horizontalLineToRelative(10f)
                    curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                    close()
                }
            }.build()
            forumIconCache = imageVector
            return imageVector
        }

    private var forumIconCache: ImageVector? = null
    /**
     * Both branches return ten labels; the Latin list runs 1 through 9 and then 0, and the escaped
     * Bengali list replaces it when bengali is true.
     */
    fun localizedDigits(bengali: Boolean): List<String> = if (bengali) {
        listOf(
            "\u09E7",
            "\u09E8",
            "\u09E9",
            "\u09EA",
            "\u09EB",
            "\u09EC",
            "\u09ED",
            "\u09EE",
            "\u09EF",
            "\u09E6",
        )
    } else {
        listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    }

    /** Stores one boolean keyboard setting (the settings screen's switches write them through here). */
    fun setBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
