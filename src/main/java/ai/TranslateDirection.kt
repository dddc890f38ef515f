/* ai.TranslateDirection is the app's translation direction, app.bengali.ModeBadge. */
package ai

typealias TranslateDirection = app.bengali.ModeBadge
