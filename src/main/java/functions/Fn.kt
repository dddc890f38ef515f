/*
 * UiHelpers' names for the function types. Fn0 and Fn1 are the Java-visible ActionCallback and
 * ComposeFunction1, because UiHelpers hands its callbacks to the Java replay lambdas' fields; Fn2 only carries
 * effect blocks (suspend lambdas) and is Function2 itself. Kotlin lambdas enter through fn0()/fn1().
 */
@file:Suppress("UNCHECKED_CAST")
package functions

typealias Fn0 = ActionCallback
typealias Fn1 = ComposeFunction1
typealias Fn2 = Function2<*, *, *>

/** The callback itself when it already is an ActionCallback, else one that calls it. */
fun fn0(f: Function0<*>): ActionCallback = f as? ActionCallback ?: object : ActionCallback { override fun invoke(): Any? = f() }

fun fn1(f: Function1<*, *>): ComposeFunction1 =
    f as? ComposeFunction1 ?: object : ComposeFunction1 { override fun invoke(p: Any?): Any? = (f as Function1<Any?, Any?>)(p) }
