/*
 * The licence UI's missing pieces, written from their callers and pointed at the one definition where one exists:
 * the status panel's Gmail row (LicenseSupportContent's account row, with its copy button), the activation button's
 * content (primaryButtonContent), the support card's summaries, texts and links (openLink, openWhatsApp), the
 * developer card's pieces (its links are ContactAction's, its labels SupportButtonContent's), the gate card's body
 * (the developer card, as LicenseSupportContent's kind 0 hands it), the account row's icon and copy action
 * (CopyContactAction), and the forum icon under the getter name SupportButtonContent calls.
 */
@file:OptIn(ExperimentalLayoutApi::class)
package app.ui.license

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ime.KeyboardUtils
import app.ui.licenseHeadline
import app.ui.theme.AppColors
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig

/** The status panel's row: the registered Gmail with its copy button (LicenseSupportContent's account row). */
@Composable
fun LicenseStatusContent(gmail: String, context: Context, isUnlocked: Boolean) {
    LicenseSupportContent(gmail, context, isUnlocked).invoke(E.p_2.wrap(currentComposer), 0)
}

/** The Gmail card's main button content under the name the card calls it by. */
@Composable
fun RowScope.LicenseScreenLambda(status: LicenseStatusSnapshot, licensed: Boolean, config: RemoteLicensingConfig) =
    primaryButtonContent(status, licensed, config)(this)

object SupportCardTexts {
    const val SUPPORT_GROUP_BUTTON = "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u0995\u09b0\u09c1\u09a8"
    const val TEXT_CONFIRM_ENGLISH = "OK"
}

/** Support is open to active paid licences only: what the locked card says. */
@Composable
fun LicenseActiveSummary(highlighted: Boolean) = Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Text("\ud83d\udd12 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa \u09b6\u09c1\u09a7\u09c1 \u09aa\u09cd\u09b0\u09cb \u09b8\u09a6\u09b8\u09cd\u09af\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af",
        fontWeight = FontWeight.SemiBold, color = if (highlighted) Color.White else MaterialTheme.colorScheme.onSurface)
    Text("\u09aa\u09cd\u09b0\u09cb \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09b2\u09c7 \u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964",
        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** The licence state, the Gmail and the group's instruction. */
@Composable
fun LicenseStatusSummary(config: RemoteLicensingConfig, status: LicenseStatusSnapshot, highlighted: Boolean) =
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(licenseHeadline(status), fontWeight = FontWeight.SemiBold, color = if (highlighted) Color.White else MaterialTheme.colorScheme.onSurface)
        if (status.gmail.isNotBlank()) Text(status.gmail, style = MaterialTheme.typography.bodySmall)
        Text(config.supportGroupInstruction, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

fun openLink(context: Context, url: String) = CopyContactAction(0, context, url).invoke()

fun openWhatsApp(context: Context, digits: String) = CopyContactAction(1, context, digits).invoke()

/** The developer card's close icon. */
@Composable
fun DeveloperCardHeaderIcon() = Icon(Icons.Filled.Close, contentDescription = null)

@Composable
fun DeveloperBadgeContent(darkTheme: Boolean) = Text("\u2b50 Verified Developer", Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
    color = if (darkTheme) Color(0xFFFBBF24) else Color(0xFFB45309), style = MaterialTheme.typography.labelSmall)

@Composable
fun DeveloperNoteContent(darkTheme: Boolean) = Text(
    "\u0985\u09cd\u09af\u09be\u09aa \u09a8\u09bf\u09df\u09c7 \u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u09ac\u09be \u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8\u0964",
    Modifier.padding(12.dp), color = if (darkTheme) Color.White else MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)

/** Call, WhatsApp and e-mail (ContactAction 1-3, labelled as SupportButtonContent draws them). */
@Composable
fun FlowRowScope.DeveloperLinkChips(context: Context) {
    for (kind in 1..3) {
        val onClick = remember(context, kind) { ContactAction(context, kind) }
        AssistChip(onClick = { onClick.invoke() }, label = { androidx.compose.foundation.layout.Row { SupportButtonContent(kind).invoke(this, E.p_2.wrap(currentComposer) as core.Composer, 0) } })
    }
}

fun openServicesPage(context: Context) = ContactAction(context, 0).invoke()

@Composable
fun RowScope.VisitButtonLabel() = SupportButtonContent(4).invoke(this, E.p_2.wrap(currentComposer) as core.Composer, 0)

/** The gate card's body for LicenseSupportContent's kind 0: the developer card. */
class SwitchableComposeLambda(
    private val kind: Int, private val onClick: u3.a_2, private val context: Context, private val darkTheme: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = developerCardContent({ onClick() }, context, darkTheme)(scope)
}

/** The account row's icon. */
class FlagComposeLambda(private val kind: Int, private val highlighted: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Icon(Icons.Filled.Email, null, Modifier.padding(8.dp),
        tint = if (highlighted) Color(AppColors.highlightedContent.toULong()) else Color(AppColors.defaultContent.toULong()))
}

/** The account row's copy action: CopyContactAction (kind 2 copies the Gmail). */
typealias ActionCallbackLambda = CopyContactAction

/** ForumIcon under the getter name SupportButtonContent calls it by */
fun KeyboardUtils.getForumIcon() = ForumIcon
