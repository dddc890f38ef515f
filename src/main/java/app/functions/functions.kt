/*
 * The function types the keyboard's Java callbacks implement, under the names they import; they are
 * functions.ActionCallback (Function0, so a service thunk is also a chip's u3.a_2 click action),
 * functions.ComposeFunction1 and functions.ComposeFunction2.
 */
package app.functions

/** Function0 */
interface ActionCallback : functions.ActionCallback

/** Function1 */
interface ComposeFunction1 : functions.ComposeFunction1

/** Function2 */
interface ComposeFunction2 : functions.ComposeFunction2
