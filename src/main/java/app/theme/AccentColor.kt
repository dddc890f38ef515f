/* app.theme.AccentColor: the accent as a Color (theme.AppColors.primary). */
package app.theme

val AccentColor = theme.AppColors.primary
