/*
 * The bodies UiHelpers' cards hand to Compose as content lambdas, in the compiled shapes it builds them in
 * ((composer, changed) for Surface content, (scope, composer, changed) for AnimatedVisibility content), each
 * drawing an idiomatic @Composable body. Also the small lambdas its mic button and section card remember:
 * the waveform drawer, the spin layer, the reveal effect and the slide offset.
 */
@file:Suppress("UNCHECKED_CAST")
package widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import functions.ActionCallback
import functions.ComposeFunction1
import functions.ComposeFunction2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.sin

/**
 * Runs a @Composable body with the composer and the force flag of the compiled content call. The caller marks its
 * own lambda unchanged; the body is a lambda of its own, so that mark is not passed on (it would skip a new body).
 */
private fun compose(body: @Composable () -> Unit, composer: Any?, changed: Any?): Any {
    (body as (Composer, Int) -> Unit)(composer as Composer, changed as Int and 1)
    return Unit
}

private fun color(v: Long) = Color(v.toULong())

/**
 * The setup-checklist banner: a numbered badge, the title, description and status, and the action button
 * (filled while the step is still open, outlined once it passed).
 */
class StatusCardContent(
    private val passed: Boolean, private val onAction: ActionCallback, private val number: String?, private val title: String?,
    private val description: String?, private val status: String?, private val actionLabel: String?,
) : ComposeFunction2 {
    private val body: @Composable () -> Unit = {
        val accent = color(theme.AppPalette.ACCENT)
        Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(Modifier.size(32.dp).clip(CircleShape).background(if (passed) accent else MaterialTheme.colorScheme.outline),
                contentAlignment = Alignment.Center) {
                Text(number ?: "", color = Color.White, fontWeight = FontWeight.Bold)
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title ?: "", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                Text(description ?: "", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(status ?: "", style = MaterialTheme.typography.labelSmall,
                    color = if (passed) accent else MaterialTheme.colorScheme.error)
            }
            if (actionLabel != null) {
                if (passed) OutlinedButton(onClick = { onAction() }) { Text(actionLabel) }
                else Button(onClick = { onAction() }) { Text(actionLabel) }
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? = compose(body, composer, changed)
}

/**
 * The section card's visible part: a rounded, bordered card scaled by the press animation, with the title,
 * the optional subtitle and the section's own content below them.
 */
class SectionCardContent(
    private val modifier: Modifier, private val pressScale: State<*>, private val container: Long, private val border: Long,
    private val darkTheme: Boolean, private val title: String, private val subtitle: String?, private val content: ComposableLambda,
) : Function3<Any?, Any?, Any?, Any?> {
    private val body: @Composable () -> Unit = {
        val shape = RoundedCornerShape(18.dp)
        Column(
            modifier.fillMaxWidth().scale((pressScale.value as Number).toFloat()).clip(shape).background(color(container))
                .border(BorderStroke(1.dp, color(border)), shape).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
                color = if (darkTheme) Color.White else MaterialTheme.colorScheme.onSurface)
            if (subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            content.invoke(this, currentComposer, 0)
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(body, composer, changed)
}

/** The live waveform drawn in place of the ring while recording: a sine wave whose height follows the amplitude. */
class AudioLevelDrawer(private val amplitude: Float) : ComposeFunction1 {
    override fun invoke(scope: Any?): Any? {
        val draw = scope as DrawScope
        val w = draw.size.width
        val mid = draw.size.height / 2f
        val bars = 24
        for (i in 0 until bars) {
            val x = w * (i + 0.5f) / bars
            val h = mid * amplitude.coerceIn(0f, 1f) * (0.35f + 0.65f * sin(PI * i / (bars - 1)).toFloat())
            draw.drawLine(Color.White.copy(alpha = 0.85f), Offset(x, mid - h), Offset(x, mid + h), 3f, StrokeCap.Round)
        }
        return Unit
    }
}

/** The processing icon's layer block: rotates it by the spin animation's current angle. */
class SpinLayerBlock(private val spin: animation.Anim.FloatAnimation, private val kind: Int) : ComposeFunction1 {
    override fun invoke(scope: Any?): Any? {
        (scope as GraphicsLayerScope).rotationZ = spin.state.value
        return Unit
    }
}

/**
 * The section card's reveal: makes the card visible, after a short stagger by its position (revealIndex)
 * unless animations are off.
 */
@Suppress("UNUSED_PARAMETER")
class SectionRevealEffect(
    private val reduceMotion: Boolean, private val revealIndex: Int, private val visible: MutableState<Any?>, unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!reduceMotion) delay(60L * revealIndex)
        visible.value = true
    }
}

/** The slide-in offset of a revealed card: it starts an eighth of its height below its place. */
class SlideOffsetLambda(private val kind: Int) : ComposeFunction1 {
    override fun invoke(height: Any?): Any? = (height as Int) / 8
}

/** The info (upgrade) dialog's card: a short note and a close button that dismisses it. */
class InfoDialogContent(
    private val kind: Int, private val onDismiss: ActionCallback, private val context: android.content.Context, private val darkTheme: Boolean,
) : ComposeFunction2 {
    private val body: @Composable () -> Unit = {
        Column(Modifier.clip(RoundedCornerShape(18.dp)).background(MaterialTheme.colorScheme.surface).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("\u2139\ufe0f \u098f\u0987 \u09ab\u09bf\u099a\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u09a6\u09b0\u0995\u09be\u09b0", style = MaterialTheme.typography.titleMedium)
            Button(onClick = { onDismiss() }) { Text("\u09a0\u09bf\u0995 \u0986\u099b\u09c7") }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? = compose(body, composer, changed)
}

/** The outlined licence button's label, accented when highlighted. */
class SecondaryButtonContent(private val highlighted: Boolean, private val darkTheme: Boolean) : ComposeFunction2 {
    private val body: @Composable () -> Unit = {
        Text("\ud83d\udd11 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8", Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = if (highlighted) color(theme.AppPalette.ACCENT) else MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
    }

    override fun invoke(composer: Any?, changed: Any?): Any? = compose(body, composer, changed)
}
