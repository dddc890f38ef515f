/* foundation.Stroke is a BorderStroke as the licence Java files hold it; borders.Strokes.of builds one. */
package foundation

import androidx.compose.foundation.BorderStroke

class Stroke(@JvmField val stroke: BorderStroke)
