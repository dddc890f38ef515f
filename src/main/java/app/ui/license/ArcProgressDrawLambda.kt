/*
 * Draws a round-capped arc onto the DrawScope passed in, starting at twelve o'clock and sweeping
 * clockwise in proportion to progress.
 */
package app.ui.license

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Progress-arc drawer. */
class ArcProgressDrawLambda(
    val progress: Float,
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val scope = value as DrawScope
        // The sweep is 360 times progress, so 0.25 reaches three o'clock and 1 closes the circle.
        scope.drawArc(
            color = AppColors.arcColor,
            startAngle = -90f,
            sweepAngle = 360f * progress,
            useCenter = false,
            style = Stroke(width = with(scope) { 4.dp.toPx() }, cap = StrokeCap.Round),
        )
        return Unit
    }
}
