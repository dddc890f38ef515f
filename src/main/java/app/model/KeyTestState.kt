/*
 * The state of the Gemini API-key test, as the settings card names it: Testing, Success(message) and
 * Error(message) are app.setup's InProgressState, Success and Error (the view model's apiKeyCheckState, which
 * also holds IdleState before any test). app.setup.GeminiResponses is this type under its other name.
 */
package app.model

interface KeyTestState {
    typealias Testing = app.setup.InProgressState
    typealias Success = app.setup.Success
    typealias Error = app.setup.Error
}
