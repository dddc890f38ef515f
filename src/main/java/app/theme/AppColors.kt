/* app.theme.AppColors is theme.AppColors under the name these Kotlin files import. */
package app.theme

typealias AppColors = theme.AppColors
