/*
 * The API-key test states the setup screen shows (app.model.KeyTestState): idle before any test, in progress
 * while one runs, then Success or Error (ErrorState) with a message. StateFactory is the idle state under the
 * name the view model starts from.
 */
package app.setup

typealias GeminiResponses = app.model.KeyTestState

object IdleState : GeminiResponses

object InProgressState : GeminiResponses

typealias ErrorState = Error

typealias StateFactory = IdleState
