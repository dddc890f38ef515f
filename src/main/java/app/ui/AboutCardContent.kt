/*
 * Two Compose section bodies that keep no state of their own; they read and write MutableState
 * holders owned by the caller, so values survive when these bodies leave and re-enter the
 * composition. In the snippet editor, the text fields write title and body, and Edit loads a
 * snippet's title, text and id into the same holders. Save hands all three values to onSave and
 * then clears them. In the about body, the buttons only call the given lambdas or flip dialog
 * flags, and the caller shows the dialogs. Both are ColumnScope extensions, so they must be called
 * inside a Column, and their Rows use weight.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.prefs.QuickSnippet
import app.ui.theme.Accent

/**
 * Body of the quick-snippet section card: title and text fields, the save button
 * (enabled only when both fields have content) and one tile per saved snippet.
 */
@Composable
fun ColumnScope.QuickSnippetsCardContent(
    onSave: (String, String, String?) -> Unit,
    snippets: List<QuickSnippet>,
    title: MutableState<String>,
    body: MutableState<String>,
    editingId: MutableState<String?>,
    onDelete: (QuickSnippet) -> Unit
) {
    // Each keystroke goes straight into the caller's state. Because this composable reads
    // title.value, changing it from outside, as Edit or Save do, also updates what the field
    // shows.
    OutlinedTextField(
        value = title.value,
        onValueChange = { title.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Title") },
        singleLine = true
    )
    OutlinedTextField(
        value = body.value,
        onValueChange = { body.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Text") },
        singleLine = false,
        maxLines = 4,
        minLines = 2
    )
    // Text that is only whitespace counts as empty. For example, title "Hi" with body "   " makes
    // isBlank true, so the button stays disabled.
    val canSave = !(title.value.isBlank() || body.value.isBlank())
    // The order matters: onSave receives the values before they are reset, and clearing first
    // would pass empty strings and a null id. A null editingId asks the caller to add a new
    // snippet, and a non-null one names the snippet to update.
    Button(
        onClick = {
            onSave(title.value, body.value, editingId.value)
            title.value = ""
            body.value = ""
            editingId.value = null
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = canSave,
        colors = ButtonDefaults.buttonColors(containerColor = Accent)
    ) {
        // The label follows editingId. Edit sets the id, so the label reads "Update snippet", and
        // Save resets it to null, so the label reads "Add snippet" again.
        Text(if (editingId.value == null) "Add snippet" else "Update snippet")
    }
    // Tiles appear in list order, and an empty list shows only the editor.
    for (snippet in snippets) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
        ) {
            Column {
                Text(text = snippet.title, style = MaterialTheme.typography.titleSmall)
                Text(text = snippet.text, style = MaterialTheme.typography.bodySmall)
                Row {
                    // Load the snippet back into the editor fields.
                    TextButton(onClick = {
                        title.value = snippet.title
                        body.value = snippet.text
                        editingId.value = snippet.id
                    }) {
                        Text("Edit")
                    }
                    // The whole snippet goes to the caller, which decides how to remove it.
                    TextButton(onClick = { onDelete(snippet) }) {
                        Text("Delete")
                    }
                }
            }
        }
    }
}

/**
 * Body of the about/backup section card: backup actions, the last status message
 * (shown only when not blank), the version line, the Bangla package summary and
 * the import actions.
 */
@Composable
fun ColumnScope.AboutCardContent(
    buildBackup: () -> String,
    copyText: (String) -> Unit,
    status: MutableState<String>,
    showRestoreDialog: MutableState<Boolean>,
    showImportDialog: MutableState<Boolean>,
    importText: MutableState<String>
) {
    // Equal weights split the row width evenly between the two buttons.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // buildBackup runs at click time, so the copied text reflects the state at that moment.
        // The status message is then set without checking what copyText did.
        OutlinedButton(
            onClick = {
                copyText(buildBackup())
                status.value = "Backup copied"
            },
            modifier = Modifier.weight(1f)
        ) {
            Text("Copy backup")
        }
        // The button only raises the flag; the caller watches it and shows the restore dialog.
        OutlinedButton(
            onClick = { showRestoreDialog.value = true },
            modifier = Modifier.weight(1f)
        ) {
            Text("Restore")
        }
    }
    // A blank status hides the line entirely. The message stays until something else replaces it.
    if (!status.value.isBlank()) {
        Text(
            text = status.value,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall
        )
    }
    Text(
        text = "IS AI Voice Writing • v1.2.3 (Code 14)",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium
    )
    Text(
        text = "প্যাকেজ: com.dradeno.pro • সম্পূর্ণ লোকাল স্টোরেজ ও সরাসরি Gemini API",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Start a fresh import with an empty text box.
        OutlinedButton(
            onClick = {
                importText.value = ""
                showImportDialog.value = true
            },
            modifier = Modifier.weight(1f)
        ) {
            Text("New import")
        }
        // Reopen the import dialog keeping the previously entered text.
        OutlinedButton(
            onClick = { showImportDialog.value = true },
            modifier = Modifier.weight(1f)
        ) {
            Text("Continue import")
        }
    }
}
