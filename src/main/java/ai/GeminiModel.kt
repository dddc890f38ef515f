/* The Gemini model choice under the name the settings screen uses. */
package ai

typealias GeminiModel = app.bengali.ApiSettings
