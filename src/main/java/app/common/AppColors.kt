/* app.common.AppColors is theme.AppColors under the name these Kotlin files import. */
package app.common

typealias AppColors = theme.AppColors
