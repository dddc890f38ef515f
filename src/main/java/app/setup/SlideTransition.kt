/*
 * Supplies the transition spec for AnimatedContent keyed on a Boolean. Forward swaps content
 * instantly, while backward fades and slides the new content in.
 */
package app.setup

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class SlideTransition(private val forward: Boolean) : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        return with(scope) {
            if (forward) {
                // tween(0) gives both fades zero duration, so the swap shows no animation.
                fadeIn(animationSpec = tween(0)) togetherWith fadeOut(animationSpec = tween(0))
            } else {
                (
                    fadeIn(animationSpec = tween(220)) +
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(220))
                    ) togetherWith fadeOut(animationSpec = tween(150))
            }
        }
    }
}
