/* ui.EmptyChain.INSTANCE is the empty Modifier (the Modifier companion), as Q.l_2.a. */
package ui

object EmptyChain { @JvmField val INSTANCE: androidx.compose.ui.Modifier = Q.l_2.a }
