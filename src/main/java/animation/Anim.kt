/*
 * animation.Anim: the infinite-transition and spec builders UiHelpers calls. infinite = rememberInfiniteTransition,
 * animateFloat = InfiniteTransition.animateFloat (its result carries the value state as `state`, as the
 * compiled code reads it), repeatable = infiniteRepeatable, tween, spring. Trailing ints are the compiled
 * default masks; enums arrive unboxed as ordinal + 1 (repeatable's 1 = RepeatMode.Restart).
 */
package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object Anim {
    /** An infinite animation's value as the compiled code holds it: the value state is `state`. */
    class FloatAnimation(@JvmField val state: State<Float>)

    @JvmStatic fun infinite(label: String, composer: Composer, changed: Int): InfiniteTransition = AnimCalls.infinite(label, composer, changed)

    @JvmStatic fun animateFloat(
        transition: InfiniteTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec<Float>, label: String,
        composer: Composer, changed: Int, defaults: Int,
    ) = FloatAnimation(AnimCalls.animateFloat(transition, initial, target, spec, label, composer, changed, defaults))

    @JvmStatic fun repeatable(spec: DurationBasedAnimationSpec<Float>, repeatMode: Int, defaults: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(spec, RepeatMode.entries[repeatMode - 1])

    @JvmStatic fun tween(duration: Int, delay: Int, easing: Easing?, defaults: Int): TweenSpec<Float> =
        tween(duration, delay, if ((defaults and 4) != 0 || easing == null) FastOutSlowInEasing else easing)

    @JvmStatic fun <T> spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, defaults: Int): SpringSpec<T> =
        spring(dampingRatio, if ((defaults and 2) != 0) Spring.StiffnessMedium else stiffness,
            if ((defaults and 4) != 0) null else visibilityThreshold)
}
