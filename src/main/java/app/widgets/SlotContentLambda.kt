/*
 * app.widgets.SlotContentLambda: the support-group row's slots. Kind 5 is the group icon in its circle (filled or
 * outlined), kind 6 the "joined" badge's text.
 */
package app.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SlotContentLambda(private val kind: Int, private val filled: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (kind) {
        5 -> Icon(if (filled) Icons.Filled.Groups else Icons.Outlined.Groups, null, Modifier.padding(9.dp))
        else -> Text("\u2705 \u09af\u09c1\u0995\u09cd\u09a4", Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
    }
}
