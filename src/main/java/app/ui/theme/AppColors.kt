/* app.ui.theme.AppColors is theme.AppColors under the name these Kotlin files import. */
package app.ui.theme

typealias AppColors = theme.AppColors
