/*
 * Builds the composable body of one of three card kinds, chosen by `kind`, from the untyped `data`
 * and `source` values passed in. The instance only holds these three values; all the work happens
 * inside `content`, which casts `data` and `source` to whatever the chosen branch expects. Callers
 * must pair each `kind` with matching types, because a mismatch surfaces only as a
 * ClassCastException when the card is composed. The payment branch shows fixed labels with a
 * contact button and an optional note from the remote config. The other two branches each show a
 * header row with a text button above a body text.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.prefs.VoiceHistoryEntry
import app.theme.BrandColors
import app.ui.components.ActionBanner
import app.ui.license.CallbackAction
import app.ui.license.ContactAction
import com.dradeno.pro.licensing.RemoteLicensingConfig

// Card bodies; `kind` picks the payment card (0), the raw-text card (1) or a history entry card (other).
class InfoCardContent(
    val kind: Int,
    val data: Any,
    val source: Any,
) {

    /**
     * The suppression covers casts to function types and generic Pair, which erasure cannot check;
     * a wrong `source` fails when the lambda is called or composed, not when the class is
     * constructed.
     */
    @Suppress("UNCHECKED_CAST")
    val content: @Composable () -> Unit = {
        when (kind) {
            // Kind 0 needs `data` to be a RemoteLicensingConfig and `source` to be a Context.
            0 -> {
                val config = data as RemoteLicensingConfig
                val context = source as Context
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Giving this column weight 1f lets the three labels take the leftover
                        // width, so the contact button keeps its own size at the right end of the
                        // row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text("💳 পেমেন্ট নম্বর (পার্সোনাল)", color = BrandColors.paymentLabel, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                            Text("01700000000", color = BrandColors.paymentNumber, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            Text("বিকাশ • রকেট • নগদ (পার্সোনাল)", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelSmall)
                        }
                        // Keying remember on the context keeps one ContactAction across
                        // recompositions and builds a new one only when the context changes; the
                        // instance is passed straight in as the button's click handler.
                        val onContact = remember(context) { ContactAction(context, 4) }
                        Button(onClick = { onContact() }, shape = RoundedCornerShape(10.dp), content = PaymentCardContents.contactLabel)
                    }
                    // ifBlank swaps in the built-in note when supportNote is empty or only
                    // whitespace; for example, "  " shows the fallback, while any visible text
                    // replaces it entirely.
                    val note = config.supportNote.ifBlank { "উপরের নম্বরে (বিকাশ / রকেট / নগদ পার্সোনাল) পেমেন্ট করে স্ক্রিনশট ও আপনার Gmail আমাদের WhatsApp-এ পাঠান — সাথে সাথে অ্যাক্টিভ করে দেওয়া হবে।" }
                    Text(note, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Kind 1 reads only `first` of the Pair, which must be a String; `second` is ignored,
            // and `source` must be a no-argument callback.
            1 -> {
                val rewriteResult = data as Pair<*, *>
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ActionBanner("মূল (Raw) কথা সংরক্ষিত", true)
                        // This callback is cast and passed on each composition without remember,
                        // unlike the handlers in the other two branches.
                        TextButton(onClick = source as () -> Unit, content = RawTextContents.actionLabel)
                    }
                    // A null or non-String first element throws here, because the cast is not a
                    // safe cast.
                    Text(rewriteResult.first as String, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            else -> {
                // Every kind other than 0 and 1, such as 2 or -1, lands here and needs `data` to
                // be a VoiceHistoryEntry.
                val entry = data as VoiceHistoryEntry
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The header joins the source label and the timestamp's string form with a
                        // bullet separator.
                        Text("${entry.sourceLabel} • ${entry.timestamp}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelSmall)
                        val onEntryAction = source as (VoiceHistoryEntry) -> Unit
                        // Keying on both the callback and the entry rebuilds the click handler
                        // when either one changes, so a click never acts on a stale entry.
                        val onClick = remember(onEntryAction, entry) { CallbackAction(5, onEntryAction, entry) }
                        TextButton(onClick = onClick, content = HistoryEntryContents.actionLabel)
                    }
                    Text(entry.polishedText, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
