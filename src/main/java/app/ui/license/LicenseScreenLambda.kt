/*
 * Builds the license screen's composable pieces as lambdas with a layout-scope receiver. Each
 * function takes plain values, a state holder or callbacks from its caller, and returns content
 * that the caller runs inside its own Column, Row or FlowRow. No state is kept here: the chosen
 * plan lives in the caller's MutableState, and submission and license flags arrive as a snapshot
 * and booleans. Each click lambda is wrapped in remember keyed on its inputs, so recomposition
 * reuses it until an input changes, and clicks are passed on to helpers in the plans package or to
 * the caller.
 */
package app.ui.license

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.ActionState
import app.ui.plans.PlanBadgeContent
import app.ui.plans.PlanOption
import app.ui.plans.PresetLabel
import app.ui.plans.applyPreset
import app.ui.plans.selectPlan
import app.ui.theme.AppColors
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig

// Card body introducing the developer, with links and a "visit" button.
@OptIn(ExperimentalLayoutApi::class)
internal fun developerCardContent(
    onHeaderAction: () -> Unit,
    context: Context,
    darkTheme: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // SpaceBetween puts the icon-and-title group at the start edge and the header icon button
        // at the end edge, however wide the card is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon tint and the subtitle colour below follow the same darkTheme switch, so
                // both change together when the theme flips.
                Icon(
                    Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (darkTheme) AppColors.BrandBright else AppColors.BrandDeep,
                )
                Text(
                    "\u09a1\u09c7\u09ad\u09c7\u09b2\u09aa\u09be\u09b0 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The header button only forwards to the caller's onHeaderAction and does nothing else
            // here. Its 32dp size keeps the header row about as tall as the title text.
            IconButton(onClick = onHeaderAction, modifier = Modifier.size(32.dp)) {
                DeveloperCardHeaderIcon()
            }
        }
        // The divider uses the theme outline colour at 25% alpha, so it stays faint in both light
        // and dark schemes.
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ContentScale.Crop scales the image to cover the whole 80dp square, so the circular
            // clip shows no empty corners. The 2dp border is drawn after the clip and follows the
            // same CircleShape.
            Image(
                painter = painterResource(2131099667),
                contentDescription = "\u09b0\u09be\u09ab\u09bf \u0986\u09b9\u09ae\u09c7\u09a6\u09c7\u09b0 \u099b\u09ac\u09bf",
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .border(2.dp, AppColors.Highlight, CircleShape),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives this column whatever width is left after the 80dp image and the
            // 14dp gap, so long text wraps instead of pushing the row past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    "\u09b0\u09be\u09ab\u09bf \u0986\u09b9\u09ae\u09c7\u09a6",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "Flutter & Full Stack Developer \u2022 \u09eb+ \u09ac\u099b\u09b0\u09c7\u09b0 \u0985\u09ad\u09bf\u099c\u09cd\u099e\u09a4\u09be",
                    color = if (darkTheme) AppColors.BrandBright else AppColors.BrandDeep,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The badge background colour is picked by darkTheme, and DeveloperBadgeContent
                // receives the same flag so its contents can match.
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = Color(if (darkTheme) 0x33F59E0B else 0x1AEAB308),
                ) {
                    DeveloperBadgeContent(darkTheme)
                }
            }
        }
        // The note box's fill and border both depend on darkTheme. In light mode the border is the
        // theme outline at 45% alpha; in dark mode it uses the fixed AppColors.DarkOutline.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            color = Color(if (darkTheme) 0xFF0B1322 else 0xFFF1F5F9),
            border = BorderStroke(
                1.dp,
                if (darkTheme) AppColors.DarkOutline else MaterialTheme.colorScheme.outline.copy(alpha = 0.45f),
            ),
        ) {
            DeveloperNoteContent(darkTheme)
        }
        // FlowRow moves chips onto a new line when the width runs out, with 8dp gaps both between
        // chips and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            DeveloperLinkChips(context)
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u0993 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8 \u09ac\u09be \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7 \u099c\u09be\u09a8\u09a4\u09c7 \u09ad\u09bf\u099c\u09bf\u099f \u0995\u09b0\u09c1\u09a8:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall,
            )
            // The click lambda is remembered with context as its key, so a new lambda is made only
            // when a different Context is passed in.
            Button(
                onClick = remember(context) { { openServicesPage(context) } },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.ActionContainer,
                    contentColor = Color.White,
                ),
            ) {
                VisitButtonLabel()
            }
        }
    }
}

// Selectable plan row: radio button, title with optional badge, description and price.
internal fun planOptionContent(
    pick: MutableState<String>,
    plan: PlanOption,
    selected: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the radio button handles clicks; the rest of the row has no click handler. Whether
        // it shows as checked depends solely on the selected flag from the caller, not on reading
        // pick here. So after selectPlan updates pick, the caller must recompose this row with a
        // new selected value for the change to show.
        RadioButton(
            selected = selected,
            onClick = remember(pick, plan) { { selectPlan(plan, pick) } },
            colors = RadioButtonDefaults.colors(selectedColor = AppColors.BrandBright),
        )
        // weight(1f) lets the title and description take the middle space, keeping the price at
        // the row's end edge.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    plan.title,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // When plan.badge is null, neither the Surface nor PlanBadgeContent is composed,
                // so no empty badge shape appears beside the title.
                if (plan.badge != null) {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.Highlight.copy(alpha = 0.2f),
                    ) {
                        PlanBadgeContent(plan)
                    }
                }
            }
            // The description sits under the title row inside the same weighted column, so long
            // text wraps within the middle space.
            Text(
                plan.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The price is shown as a fixed one-character prefix followed by plan.price as given, with
        // no formatting applied here.
        Text(
            "\u09f3" + plan.price,
            color = AppColors.BrandBright,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

// Primary button body: a spinner while submitting, otherwise icon and label.
internal fun primaryButtonContent(
    statusSnapshot: LicenseStatusSnapshot,
    licensed: Boolean,
    remoteConfig: RemoteLicensingConfig,
): @Composable RowScope.() -> Unit = {
    if (statusSnapshot.isSubmitting) {
        // While isSubmitting is true, the spinner replaces both the icon and the label, whatever
        // the licensed flag is. The white 20dp spinner with a 2dp stroke roughly matches the
        // icon's footprint, so the button keeps a similar height.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    } else {
        Icon(Icons.Filled.RocketLaunch, contentDescription = null)
        // The 8dp spacer separates the icon from the label, since the RowScope receiver sets no
        // arrangement spacing here.
        Spacer(Modifier.width(8.dp))
        // Three cases, checked in order. If licensed is false, the first label is used. If
        // licensed is true and remoteConfig.isRemoteLoaded is true, the label starts with
        // trialDays; for example, trialDays = 7 gives "7" followed by the fixed text. Otherwise a
        // fixed label with no number is shown.
        val label = if (!licensed) {
            "Gmail \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09c7\u09b6\u09a8 \u09af\u09be\u099a\u09be\u0987 / \u09b2\u0997-\u0987\u09a8"
        } else if (remoteConfig.isRemoteLoaded) {
            "${remoteConfig.trialDays} \u09a6\u09bf\u09a8\u09c7\u09b0 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8"
        } else {
            "\u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8"
        }
        // The label is drawn in SemiBold and takes its colour from the enclosing button's content
        // colour, since no colour is set here.
        Text(label, fontWeight = FontWeight.SemiBold)
    }
}

// Three preset chips, enabled only while unlocked and idle.
@OptIn(ExperimentalLayoutApi::class)
internal fun presetChips(
    state: ActionState,
    onPreset: Function<Unit>,
    locked: Boolean,
): @Composable FlowRowScope.() -> Unit = {
    AssistChip(
        onClick = remember(onPreset) { { applyPreset(onPreset, 0) } },
        label = { PresetLabel(0) },
        enabled = !locked && state == ActionState.IDLE,
        colors = AssistChipDefaults.assistChipColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    )
    AssistChip(
        onClick = remember(onPreset) { { applyPreset(onPreset, 1) } },
        label = { PresetLabel(1) },
        enabled = !locked && state == ActionState.IDLE,
        colors = AssistChipDefaults.assistChipColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    )
    AssistChip(
        onClick = remember(onPreset) { { applyPreset(onPreset, 2) } },
        label = { PresetLabel(2) },
        enabled = !locked && state == ActionState.IDLE,
        colors = AssistChipDefaults.assistChipColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    )
}
