/* layout.RowScope: RowScope under the name SupportButtonContent uses. */
package layout

/** RowScope */
typealias RowScope = androidx.compose.foundation.layout.RowScope
