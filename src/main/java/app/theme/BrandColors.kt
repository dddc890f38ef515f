/* app.theme.BrandColors is palette.BrandColors under the name the Kotlin files import. */
package app.theme

typealias BrandColors = palette.BrandColors
