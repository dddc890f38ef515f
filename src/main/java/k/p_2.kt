/* k.p_2: AnimatedContentTransitionScope with its minified state getters. */
package k

/** AnimatedContentTransitionScope, with b() = initialState and c() = targetState */
class p_2(@JvmField val scope: androidx.compose.animation.AnimatedContentTransitionScope<*>) {
    fun b(): Any? = scope.initialState
    fun c(): Any? = scope.targetState
}
