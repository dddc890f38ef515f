/*
 * Renders one of several small labels, or the whole main screen, depending on an integer kind.
 * Kinds 0 to 5 cast content to a single type and show a text built from it. Any other kind treats
 * content as the activity. That branch collects every settings, view-model, dictionary, clipboard,
 * snippet and license flow as state, launches the startup and license effects, and wraps
 * everything in the app theme. The caller must pair each kind with the matching content type,
 * because the casts are unchecked.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.setup.SetupScaffold
import app.setup.LicenseEffect
import app.setup.StartupEffect
import app.bengali.ApiSettings
import app.bengali.ModeBadge
import app.voice.ModeType
import app.voice.Language
import app.prefs.ScreenState
import app.ime.dictionary.PersonalDictionary
import app.clipboard.ClipboardHistory
import app.prefs.SnippetStore
import app.prefs.AppSettings
import app.theme.AppColors
import com.dradeno.pro.app.MainActivity
import com.dradeno.pro.licensing.LicenseManager

/** Shared composable content; [contentKind] selects what is rendered for [content]. */
class MainScreenContent(
	val content: Any?,
	val contentKind: Int,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		// If content does not match the type a branch expects, including null content, the cast
		// throws during composition.
		when (contentKind) {
			0 -> {
				val choice = content as PackageChoiceUi
				Text(
					text = choice.label,
					modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
					color = AppColors.muted,
					style = MaterialTheme.typography.labelSmall,
				)
			}
			1 -> Text(text = (content as ScreenState).title)
			2 -> Text(
				text = (content as Language).label,
			)
			// Only ModeType.REFINE gets the refine label; every other mode value shows the normal
			// label.
			3 -> Text(
				text = if ((content as ModeType) == ModeType.REFINE) "\u2728 Refine Mode" else "\ud83c\udf99\ufe0f Normal Mode",
			)
			4 -> Text(
				text = (content as ModeBadge).title,
			)
			// The name and code share one bold line, and the description is shown below it in
			// smaller type.
			5 -> Column(Modifier.padding(vertical = 4.dp)) {
					val settings = content as ApiSettings
					Text("${settings.name} (${settings.code})", fontWeight = FontWeight.Bold)
					Text(settings.description, style = MaterialTheme.typography.bodySmall)
				}
			else -> {
				// Each collectAsState subscribes while this branch is in composition. Any emission
				// recomposes the scopes that read that state.
				val themeMode = AppSettings.themeModeFlow.collectAsState()
				val activity = content as MainActivity
				val health = activity.viewModel.health.collectAsState()
				val onboardingDone = AppSettings.onboardingCompletedFlow.collectAsState()
				val hasApiKey = AppSettings.hasApiKeyFlow.collectAsState()
				val padFontSizeSp = AppSettings.padFontSizeSpFlow.collectAsState()
				val language = AppSettings.selectedLanguage.collectAsState()
				val voiceMode = AppSettings.voiceWritingModeFlow.collectAsState()
				val input = activity.viewModel.input.collectAsState()
				val rewriteResult = activity.viewModel.rewriteResult.collectAsState()
				val keyTest = activity.viewModel.apiKeyCheck.collectAsState()
				val healthReport = activity.viewModel.healthReport.collectAsState()
				val healthChecking = activity.viewModel.healthChecking.collectAsState()
				val autoQuota = AppSettings.autoQuotaSwitchEnabledFlow.collectAsState()
				val rewriting = activity.viewModel.rewriting.collectAsState()
				val maskedKey = AppSettings.maskedApiKey.collectAsState()
				val customModelId = AppSettings.customGeminiModelIdFlow.collectAsState()
				val contextTone = AppSettings.contextAwareToneEnabledFlow.collectAsState()
				val englishWords = AppSettings.preserveEnglishTechWordsFlow.collectAsState()
				val prompt = AppSettings.customAiPromptFlow.collectAsState()
				val model = AppSettings.selectedFreeModelOptionFlow.collectAsState()
				val aiMode = AppSettings.aiWritingModeFlow.collectAsState()
				val translate = AppSettings.translateDirectionFlow.collectAsState()
				val retentionHours = AppSettings.clipboardRetentionHoursFlow.collectAsState()
				val bubbleOn = AppSettings.magicVoiceActive.collectAsState()
				val autoDetectBox = AppSettings.autoDetectBoxEnabledFlow.collectAsState()
				val dictation = AppSettings.dictationStateFlow.collectAsState()
				val statusMessage = AppSettings.statusMessageFlow.collectAsState()
				val silenceStop = AppSettings.autoStopOnSilenceEnabledFlow.collectAsState()
				val autoSend = AppSettings.autoSendEnabledFlow.collectAsState()
				val dictionaryWords = PersonalDictionary.words.collectAsState()
				val clipboardItems = ClipboardHistory.items.collectAsState()
				val snippets = SnippetStore.snippets.collectAsState()
				val silenceSeconds = AppSettings.silenceTimeoutSecondsFlow.collectAsState()
				val ultraFast = AppSettings.ultraFastModeFlow.collectAsState()
				val clipboardOn = AppSettings.clipboardHistoryEnabledFlow.collectAsState()
				val bubbleOpacity = AppSettings.idleBubbleOpacityFlow.collectAsState()
				val legacyTyping = AppSettings.legacyAccessibilityTypingFlow.collectAsState()
				val edgeSnap = AppSettings.bubbleEdgeSnapEnabledFlow.collectAsState()
				val pushToTalk = AppSettings.pushToTalkEnabledFlow.collectAsState()
				val showNumberRow = AppSettings.showNumberRow.collectAsState()
				val voiceHistory = AppSettings.voiceHistoryFlow.collectAsState()
				val licenseSnapshot = LicenseManager.snapshot.collectAsState()
				// rememberSaveable keeps the tab index and the dialog flag across activity
				// recreation, such as rotation. startupResult uses plain remember, so it starts
				// again at null after recreation.
				val selectedTab = rememberSaveable { mutableIntStateOf(0) }
				val showLicenseDialog = rememberSaveable { mutableStateOf(false) }
				val startupResult = remember { mutableStateOf<Any?>(null) }
				// The Unit key launches StartupEffect once when this branch enters composition.
				// Later recompositions build a new StartupEffect object but do not restart the
				// effect, because the key never changes.
				LaunchedEffect(Unit, StartupEffect(activity, startupResult))
				// Reading the snapshot value here means a license change recomposes this branch.
				// If the result flips, the key of the next effect changes too.
				val featureAllowed = licenseSnapshot.value.isFeatureAllowed()
				val padFontSizeSpValue = padFontSizeSp.value
				// The effect is cancelled and relaunched whenever either key changes. For example,
				// a font size going from 16 to 18, or featureAllowed turning false, restarts it.
				// The effect gets the State holders rather than these values.
				LaunchedEffect(featureAllowed, padFontSizeSpValue, LicenseEffect(activity, licenseSnapshot, padFontSizeSp))
				// themeMode.value is read here, so every themeMode change recomposes this whole
				// branch. All other states reach SetupScaffold as holders, not values, along with
				// the saveable tab index and the activity.
				AppColors.Theme(
					themeMode.value,
					SetupScaffold(
						themeMode,
						licenseSnapshot,
						showLicenseDialog,
						health,
						onboardingDone,
						padFontSizeSp,
						language,
						voiceMode,
						input,
						rewriteResult,
						keyTest,
						healthReport,
						healthChecking,
						autoQuota,
						startupResult,
						hasApiKey,
						rewriting,
						maskedKey,
						customModelId,
						contextTone,
						englishWords,
						prompt,
						model,
						aiMode,
						translate,
						retentionHours,
						bubbleOn,
						autoDetectBox,
						dictation,
						statusMessage,
						silenceStop,
						autoSend,
						dictionaryWords,
						clipboardItems,
						snippets,
						silenceSeconds,
						ultraFast,
						clipboardOn,
						bubbleOpacity,
						legacyTyping,
						edgeSnap,
						pushToTalk,
						showNumberRow,
						voiceHistory,
						selectedTab,
						activity,
					),
				)
			}
		}
	}
}
