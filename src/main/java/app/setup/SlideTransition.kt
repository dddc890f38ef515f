/*
 * Supplies the transition spec for AnimatedContent, whatever its target type (TabTransition is the tab
 * pages' one). Forward swaps content instantly, while backward fades and slides the new content in.
 */
package app.setup

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class SlideTransition<S>(private val forward: Boolean) : (AnimatedContentTransitionScope<S>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<S>): ContentTransform {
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

/** The tab pages' transition (their target is the tab index). */
typealias TabTransition = SlideTransition<Int>
