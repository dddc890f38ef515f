/*
 * The replay lambdas UiHelpers' composables register on their restart scopes, as UiHelpers names them; each
 * is the app.ui.license class that re-invokes the same function. ChipContent and LicenseDialogContent are the
 * chip label and licence dialog bodies.
 */
package widgets

typealias MicButtonRestart = app.ui.license.PaddedBoxContent
typealias InfoDialogRestart = app.ui.license.ActionFlagsContent
typealias SecondaryButtonRestart = app.ui.license.SizedButtonContent
typealias StatusCardRestart = app.ui.license.ContactCardContent
typealias SectionCardRestart = app.ui.license.LabeledRowContent
typealias SwitchRowRestart = app.ui.license.DialogTextContent
typealias ChipRestart = app.ui.license.TextVisibilityContent
typealias LicenseDialogRestart = app.ui.license.LicenseStatusContent
typealias ChipContent = app.ui.license.TimedTextContent
typealias LicenseDialogContent = app.ui.license.LicenseGateContent
