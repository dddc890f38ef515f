/*
 * motion.*: the enter-transition pieces UiHelpers builds. EnterMotion is EnterTransition; EnterMotion(MotionData)
 * makes one from its slide (the library's EnterTransitionImpl/TransitionData are internal). Fades.fadeIn =
 * fadeIn(spec) and SlideSpec(offset, spec) = Slide(offset, spec). MotionData's trailing int is the compiled
 * default mask; only the slide is used.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package motion

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

typealias EnterMotion = EnterTransition

fun EnterMotion(data: MotionData): EnterTransition =
    data.slide?.let { slideIn(it.animationSpec as FiniteAnimationSpec<IntOffset>, it.slideOffset as (IntSize) -> IntOffset) } ?: EnterTransition.None

class MotionData(fade: Any?, @JvmField val slide: SlideSpec?, changeSize: Any?, scale: Any?, hold: Boolean, effects: Any?, defaults: Int)

class SlideSpec(@JvmField val slideOffset: Any, @JvmField val animationSpec: Any)

object Fades {
    @JvmStatic fun fadeIn(spec: Any, defaults: Int): EnterTransition = fadeIn(spec as FiniteAnimationSpec<Float>)
}
