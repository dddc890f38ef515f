/*
 * Renders the body of the clipboard-history settings card from values and callbacks handed in by
 * its caller. The enable switch, retention choices and clear button only forward user input
 * through onToggle, onRetentionChange and onClearUnpinned, while the search field writes into
 * searchQuery. Each recomposition reads searchQuery to filter items and shows at most twelve
 * matching rows, each of which hands remove and the pin toggle to ClipboardRow.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clipboard.ClipboardItem
import app.errors.UiHelpers

/**
 * Holds no state of its own: every change goes out through the passed callbacks and searchQuery,
 * so the caller owns storing it.
 */
class SectionCardContent(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val items: List<ClipboardItem>,
    private val retentionHours: Int,
    private val onRetentionChange: (Int) -> Unit,
    private val onClearUnpinned: () -> Unit,
    private val searchQuery: MutableState<String>,
    private val onRemove: (ClipboardItem) -> Unit,
    private val onTogglePin: (ClipboardItem) -> Unit
) {

    // `scope` is the receiver of the enclosing SectionCard; it is not used directly.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The subtitle picks one of two texts from enabled, and checked mirrors it, so the switch
        // only moves once the caller passes back a new enabled value.
        UiHelpers.SwitchRow(
            title = "\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf \u099a\u09be\u09b2\u09c1 \u09b0\u09be\u0996\u09c1\u09a8",
            subtitle = if (enabled) "\u09a8\u09a4\u09c1\u09a8 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b2\u09c7\u0996\u09be (\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u099b\u09be\u09dc\u09be) \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u09b9\u09ac\u09c7" else "\u09ac\u09a8\u09cd\u09a7 \u2014 \u09a8\u09a4\u09c1\u09a8 \u0995\u09cb\u09a8\u09cb \u09b2\u09c7\u0996\u09be \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09a3 \u09b9\u09ac\u09c7 \u09a8\u09be",
            checked = enabled,
            onCheckedChange = onToggle
        )
        Text("\u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09a3 \u09b8\u09ae\u09df\u09b8\u09c0\u09ae\u09be (\u0985\u09aa\u09bf\u09a8 \u0995\u09b0\u09be \u0986\u0987\u099f\u09c7\u09ae):", style = MaterialTheme.typography.labelMedium)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // retentionHours marks the retention option currently chosen, and picking another one is
            // reported through onRetentionChange.
            RetentionOptions(retentionHours, onRetentionChange)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Counts all stored items, not the filtered ones, so the number stays the same while
            // searching.
            Text("\u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u0986\u0987\u099f\u09c7\u09ae: ${items.size}", style = MaterialTheme.typography.labelMedium)
            // Enabled only while at least one unpinned item exists.
            TextButton(onClick = onClearUnpinned, enabled = items.any { !it.pinned }) {
                ClearUnpinnedLabel()
            }
        }
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = remember { TextSetter(searchQuery, 2) } as (String) -> Unit,
            modifier = Modifier.fillMaxWidth(),
            label = { SearchFieldLabel() },
            singleLine = true
        )
        // A blank query, including one of only spaces, shows every item; otherwise matching is a
        // case-insensitive substring test, so the query "ab" matches "xABy".
        val filteredItems = if (searchQuery.value.isBlank()) items
        else items
            .filter { item ->
                item.text
                    .contains(searchQuery.value, true)
            }
        // Only the first twelve matches are drawn: with 20 items that all match, 8 stay hidden
        // until the query narrows them.
        filteredItems.take(12).forEach { item ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
            ) { ClipboardRow(item, onRemove, onTogglePin) }
        }
    }

}
