/*
 * The function types the pad's commands implement, under the names they import: functions.ActionCallback
 * (Function0) and functions.ComposeFunction1 (Function1).
 */
package app.common

typealias ActionCallback = functions.ActionCallback

typealias ComposeFunction1 = functions.ComposeFunction1
