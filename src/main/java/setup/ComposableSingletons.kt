/*
 * setup.ComposableSingletons: the navigation bar's four icons and labels (home, AI, lists, preferences) as
 * compiled composable content (composer, changed).
 */
@file:Suppress("UNCHECKED_CAST")
package setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Casts a composable lambda to the (composer, changed) function shape so that callers can invoke
 * it directly; the cast succeeds because a compiled composable lambda takes those two extra
 * arguments.
 */
private fun content(body: @Composable () -> Unit) = body as Function2<Any?, Any?, Any?>

/**
 * The values come in pairs by index: iconN and labelN belong to the same navigation item, for four
 * items.
 */
object ComposableSingletons {
    // Icons pass a null content description because the matching label already names the item.
    @JvmField val icon0 = content { Icon(Icons.Filled.Home, null) }
    @JvmField val icon1 = content { Icon(Icons.Filled.AutoAwesome, null) }
    @JvmField val icon2 = content { Icon(Icons.Filled.List, null) }
    @JvmField val icon3 = content { Icon(Icons.Filled.Settings, null) }
    @JvmField val label0 = content { Text("\u09b9\u09cb\u09ae") }
    @JvmField val label1 = content { Text("AI") }
    @JvmField val label2 = content { Text("\u09a4\u09be\u09b2\u09bf\u0995\u09be") }
    @JvmField val label3 = content { Text("\u09aa\u099b\u09a8\u09cd\u09a6") }
}
