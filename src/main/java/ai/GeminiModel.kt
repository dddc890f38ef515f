/* ai.GeminiModel is the app's Gemini model choice, app.bengali.ApiSettings. */
package ai

typealias GeminiModel = app.bengali.ApiSettings
