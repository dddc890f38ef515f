/*
 * Renders one snippet as a padded row: its title and clipped content are on the left, and two
 * buttons are on the right. The edit button copies the snippet, its title and its content into
 * three MutableStates owned by the caller. Any composable that reads those states then recomposes.
 * The use button passes the snippet to onUse. Because the class implements the composable
 * function type, an instance can go anywhere a composable lambda is expected.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.prefs.QuickSnippet

/** Row showing a quick snippet's title and content, followed by its two action buttons. */
class ModeHeaderContent(
	val snippet: QuickSnippet,
	val onUse: (QuickSnippet) -> Unit,
	val editingSnippet: MutableState<QuickSnippet?>,
	val titleState: MutableState<String>,
	val textState: MutableState<String>,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		Row(
			Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Weight 1f gives the text column only the width left after both buttons are measured,
			// so long text cannot push the buttons off the row.
			Column(Modifier.weight(1f)) {
				Text(
					text = snippet.title,
					fontWeight = FontWeight.Bold,
					style = MaterialTheme.typography.bodyMedium,
				)
				// Content longer than two lines is cut and ends with an ellipsis.
				Text(
					text = snippet.content,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
					maxLines = 2,
					overflow = TextOverflow.Ellipsis,
					style = MaterialTheme.typography.bodySmall,
				)
			}
			// All three writes happen in one click handler, so readers see them together on the
			// next recomposition. titleState gets the title and textState gets the content.
			Button(
				onClick = {
					editingSnippet.value = snippet
					titleState.value = snippet.title
					textState.value = snippet.content
				},
				content = { KeyConstantsA.editSnippetLabel.invoke(this, currentComposer, 0) },
			)
			Button(
				onClick = { onUse(snippet) },
				content = { KeyConstantsB.copyWithIconLabel.invoke(this, currentComposer, 0) },
			)
		}
	}
}
