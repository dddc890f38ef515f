/*
 * The small pieces the home page's cards call by name, each written from its caller: the checklist's settings row
 * (ActionContent's permission buttons) and accessibility label, the health card's run-check label (ContentSlotLambda's
 * label) and indicators, the licence summary, the banner's status badge, licence box and bubble button label, the
 * tip chips' label, and the "try it" section's mode and style chips, placeholder, test prompts (ChatMessageAction
 * with the SetupGuideLiteralsB labels), result card and rewrite buttons' labels.
 */
@file:OptIn(ExperimentalLayoutApi::class)
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.prefs.AppSettings
import app.setup.OverlayState
import app.setup.SystemHealthReport
import app.voice.Language
import app.voice.ModeType
import app.voice.StatusChip
import app.voice.VoiceState
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig
import M.asContent
import M.asRowContent

/** The checklist's settings row: the notification and accessibility buttons (ActionContent's mode 0). */
@Composable
fun FlowRowScope.SettingsSection(permissions: OverlayState, onNotifications: () -> Unit, onAccessibility: () -> Unit) =
    ActionContent(permissions, onNotifications, onAccessibility, 0)(this)

@Composable
fun AccessibilityButtonLabel(state: OverlayState) =
    Text(if (state.a11yEnabledInSettings) "\u2705 Accessibility \u099a\u09be\u09b2\u09c1" else "Accessibility \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8")

/** "Run the system check" / "checking..." (ContentSlotLambda's label kind). */
@Composable
fun RowScope.RunCheckLabel(isChecking: Boolean) = ContentSlotLambda(2, isChecking).c(q.RowScopeBridge(this), E.p_2.wrap(currentComposer), 0)

/** The licence card's help button label: packages and payment (ContentSlotLambda's kind 1). */
@Composable
fun RowScope.LicenseHelpLabel(licensed: Boolean) = ContentSlotLambda(1, licensed).c(q.RowScopeBridge(this), E.p_2.wrap(currentComposer), 0)

@Composable
fun HealthIndicators(report: SystemHealthReport) {
    StatusChip(if (report.speechAvailable) "\ud83c\udf99\ufe0f Speech \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4" else "\ud83c\udf99\ufe0f Speech \u09a8\u09c7\u0987", report.speechAvailable)
    StatusChip(if (report.internetConnected) "\ud83c\udf10 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0986\u099b\u09c7" else "\ud83c\udf10 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09a8\u09c7\u0987", report.internetConnected)
}

/** The licence summary card's body: the support group and whether it is open to this licence. */
@Composable
fun LicenseSummary(darkTheme: Boolean, paidOnlyLocked: Boolean, config: RemoteLicensingConfig) =
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("\ud83d\udd11 " + config.supportGroupTitle, fontWeight = FontWeight.SemiBold,
            color = if (darkTheme) Color.White else MaterialTheme.colorScheme.onSurface)
        Text(if (paidOnlyLocked) "\ud83d\udd12 \u09b6\u09c1\u09a7\u09c1 \u09aa\u09cd\u09b0\u09cb \u09b8\u09a6\u09b8\u09cd\u09af\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af" else config.supportGroupInstruction,
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

/** A tip chip's text (ContentSlotLambda's chips). */
class LabelContentLambda(private val kind: Int, private val text: String, private val selected: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(text, Modifier.padding(horizontal = 10.dp, vertical = 5.dp), style = MaterialTheme.typography.labelMedium,
        fontWeight = if (selected) FontWeight.SemiBold else null)
}

/** The banner's status badge: the pulsing active/inactive badge, the pulse being the banner's animation. */
class StatusBadgeContent(private val kind: Int, private val pulse: l.G_2, private val active: Boolean) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() = ActiveStatusBadge(active, pulse.d as State<Float>)
}

/** The banner's licence box: the access state, what is left of it, and the way to the licence dialog. */
class LicenseStatusContent(private val snapshot: LicenseStatusSnapshot, private val onUpgrade: u3.a_2) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(licenseHeadline(snapshot), color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
        if (snapshot.gmail.isNotBlank()) Text(snapshot.gmail, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = { onUpgrade() }) { Text("\u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u0993 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f", color = Color.White) }
    }
}

/** One line naming an access state (with the days left where it has them). */
fun licenseHeadline(s: LicenseStatusSnapshot): String = when (s.accessState) {
    LicenseAccessState.LOADING -> "\u23f3 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u09af\u09be\u099a\u09be\u0987 \u09b9\u099a\u09cd\u099b\u09c7..."
    LicenseAccessState.TRIAL_ACTIVE -> "\ud83c\udf81 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u2022 \u09ac\u09be\u0995\u09bf ${s.remainingDays} \u09a6\u09bf\u09a8"
    LicenseAccessState.PAID_ACTIVE -> "\ud83d\udc51 \u09aa\u09cd\u09b0\u09cb \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad (${s.planType.labelBn})"
    LicenseAccessState.EXPIRED -> "\u26d4 \u09ae\u09c7\u09af\u09bc\u09be\u09a6 \u09b6\u09c7\u09b7"
    LicenseAccessState.SUSPENDED -> "\u26d4 \u09b8\u09be\u09b8\u09aa\u09c7\u09a8\u09cd\u09a1 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
    LicenseAccessState.NEEDS_INTERNET_FIRST_RUN -> "\ud83c\udf10 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8"
    LicenseAccessState.SIGNED_OUT_BY_OTHER_DEVICE, LicenseAccessState.DEVICE_CONFLICT_SWITCHABLE,
    LicenseAccessState.DEVICE_CONFLICT_COOLDOWN -> "\ud83d\udcf1 \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09af\u09bc"
    else -> "\ud83d\udd12 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09c1\u09a8"
}

/** The bubble button's label: stop while the bubble is on, else start (or ask for the permissions first). */
class OverlayButtonLabel(private val kind: Int, private val state: OverlayState, private val on: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = Text(
        when {
            on -> "\u23f9\ufe0f \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8"
            state.overlayGranted && state.micGranted -> "\u25b6\ufe0f \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8"
            else -> "\u0986\u0997\u09c7 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf\u0997\u09c1\u09b2\u09cb \u09a6\u09bf\u09a8"
        },
        fontWeight = FontWeight.Bold,
    )
}

/** The test field's placeholder: the live-text hint (SetupGuideLiteralsB's). */
@Composable
fun InputPlaceholder() = SetupGuideLiteralsB.liveTextPlaceholderContent.asContent()()

/** The three sample sentences (ChatMessageAction 0-2), usable while nothing is recording or rewriting. */
@Composable
fun TestPromptChips(voiceState: VoiceState, onTestPrompt: (String, String) -> Unit, isBusy: Boolean) {
    val labels = listOf(SetupGuideLiteralsB.colloquialToFormalLabelContent, SetupGuideLiteralsB.selfCorrectionLabelContent, SetupGuideLiteralsB.englishFlowContent)
    labels.forEachIndexed { kind, label ->
        val onClick = remember(onTestPrompt, kind) { ChatMessageAction({ a: Any?, b: Any? -> onTestPrompt(a as String, b as String) }, kind) }
        AssistChip(onClick = { onClick.invoke() }, label = label.asContent(), enabled = !isBusy && voiceState == VoiceState.IDLE)
    }
}

/** The rewrite's result: the new text, the text it came from, and a close button. */
@Composable
fun ResultContent(result: Pair<String, String>, onDismiss: () -> Unit) =
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("\u2728 AI \u09ab\u09b2\u09be\u09ab\u09b2", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
        Text(result.second, style = MaterialTheme.typography.bodyMedium)
        Text(result.first, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        TextButton(onClick = onDismiss, content = CloseX)
    }

@Composable
fun LanguageButtonLabel(language: Language) = Text(language.label, maxLines = 1, overflow = TextOverflow.Ellipsis)

/** The refine and normal mode chips (ModeSelectorContent); the caption shows unless the selector is enabled. */
@Composable
fun FlowRowScope.ModeChips(isDarkTheme: Boolean, enabled: Boolean, mode: State<ModeType>) {
    val holder = remember(mode) { ReadOnlyHolder(mode) }
    ModeSelectorContent(isDarkTheme, enabled, holder).c(this, E.p_2.wrap(currentComposer), 0)
}

/** The refine style: context-aware tone on or off. */
@Composable
fun RefineStyleChips(contextTone: State<Boolean>) {
    FilterChip(selected = contextTone.value, onClick = { AppSettings.setContextAwareToneEnabled(true) },
        label = { Text("\ud83c\udfaf \u09aa\u09cd\u09b0\u09b8\u0999\u09cd\u0997 \u09ac\u09c1\u099d\u09c7 \u099f\u09cb\u09a8") })
    FilterChip(selected = !contextTone.value, onClick = { AppSettings.setContextAwareToneEnabled(false) },
        label = { Text("\ud83d\udcdd \u09b8\u09be\u09a7\u09be\u09b0\u09a3") })
}

/** A State as the E.c0_2 the mode chips read (their clicks set the mode through AppSettings, not this holder). */
private class ReadOnlyHolder(private val state: State<*>) : E.c0_2 {
    override var value: Any?
        get() = state.value
        set(@Suppress("UNUSED_PARAMETER") v) {}
    override fun component1(): Any? = value
    override fun component2(): (Any?) -> Unit = {}
}
