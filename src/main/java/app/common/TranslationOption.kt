/* The translation choice under the name the mode settings section uses. */
package app.common

typealias TranslationOption = app.bengali.ModeBadge
