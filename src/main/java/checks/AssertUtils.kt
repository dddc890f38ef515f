/* checks.AssertUtils.borderStroke(width, color) is BorderStroke(width.dp, Color(color)) (Z1.e_2.a). */
package checks

import androidx.compose.foundation.BorderStroke

object AssertUtils { @JvmStatic fun borderStroke(width: Float, color: Long): BorderStroke = Z1.e_2.a(width, color) }
