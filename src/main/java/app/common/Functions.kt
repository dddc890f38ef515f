/*
 * The function types the pad's commands implement, under the names they import: the keyboard's
 * app.functions interfaces (ActionCallback is Function0, ComposeFunction1 is Function1).
 */
package app.common

typealias ActionCallback = app.functions.ActionCallback

typealias ComposeFunction1 = app.functions.ComposeFunction1
