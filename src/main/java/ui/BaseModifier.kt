/* ui.BaseModifier.INSTANCE is the empty Modifier as the licence Java files name it (same as Q.l_2.a). */
package ui

object BaseModifier { @JvmField val INSTANCE: androidx.compose.ui.Modifier = Q.l_2.a }
