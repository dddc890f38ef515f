/* ui.Modifier.Companion is the empty Modifier (Compose's Modifier companion) under the name the licence files read it by. */
package ui

object Modifier { @JvmField val Companion: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier }
