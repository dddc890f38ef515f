/* app.ui.theme.AppColors is theme.AppColors under the name these Kotlin files import; Accent is its accent Color. */
package app.ui.theme

typealias AppColors = theme.AppColors

val Accent = theme.AppColors.primary
