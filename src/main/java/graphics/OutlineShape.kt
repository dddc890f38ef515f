/* graphics.OutlineShape is the graphics Shape. */
package graphics

typealias OutlineShape = androidx.compose.ui.graphics.Shape
