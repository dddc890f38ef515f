/* settings.SettingsScreenRestart is the settings screen's replay lambda, app.ui.FormScreenContent. */
package settings

typealias SettingsScreenRestart = app.ui.FormScreenContent
