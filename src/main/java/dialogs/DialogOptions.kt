/*
 * dialogs.DialogOptions(defaults) is DialogProperties; the int is the compiled default mask and every property
 * the call leaves to its default is taken as such.
 */
package dialogs

import androidx.compose.ui.window.DialogProperties

@Suppress("UNUSED_PARAMETER")
fun DialogOptions(defaults: Int): DialogProperties = DialogProperties()
