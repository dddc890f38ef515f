/* ui.ModifierChain is Modifier as UiHelpers names it; EmptyChain.INSTANCE is the empty Modifier. */
package ui

typealias ModifierChain = androidx.compose.ui.Modifier
