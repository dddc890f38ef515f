/* The translation choice under the name the settings screen uses. */
package ai

typealias TranslateDirection = app.bengali.ModeBadge
