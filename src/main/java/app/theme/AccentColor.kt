/* app.theme.AccentColor: the accent as a Color (theme.AppColors.Accent). */
package app.theme

val AccentColor = theme.AppColors.Accent
