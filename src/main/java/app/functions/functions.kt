/*
 * The function types the keyboard's Java callbacks implement, under the names they import:
 * ActionCallback is Function0 (the same as u3.a_2, so a service thunk is also a chip's click action),
 * ComposeFunction1 and ComposeFunction2 are Function1 and Function2.
 */
package app.functions

/** Function0 */
interface ActionCallback : u3.a_2

/** Function1 */
interface ComposeFunction1 : u3.c_2

/** Function2 */
interface ComposeFunction2 : u3.e_2
