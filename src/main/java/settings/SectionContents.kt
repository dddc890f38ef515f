/*
 * The bodies of the settings screen's four section cards as UiHelpers.settingsScreen hands them to its section
 * card: the card's content in its compiled shape (column scope, composer, changed), each drawing the section's
 * own composable with the values and callbacks it was built with. API key: SmartComposeCard; voice language
 * and silence: SpeechSettingsContent; writing mode: ModeSettingsSection; model and speed: FallbackSettingsSection.
 */
@file:Suppress("UNCHECKED_CAST")
package settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import app.bengali.AiWritingMode
import app.bengali.ApiSettings
import app.bengali.ModeBadge
import app.model.KeyTestState
import app.ui.FallbackSettingsSection
import app.ui.ModeSettingsSection
import app.ui.SpeechSettingsContent
import app.ui.SmartComposeCard
import app.voice.Language
import app.voice.ModeType
import functions.Fn0
import functions.Fn1

private fun <T> f(x: Fn1): (T) -> Unit = { x.invoke(it) }
private fun a(x: Fn0): () -> Unit = { x.invoke() }

/** A section body: runs [body] in the card's column with the composer of the compiled content call (a receiver lambda is called through ComposableLambda: a cast to a 3-argument function type fails its arity check). */
abstract class SectionContent : Function3<Any?, Any?, Any?, Any?> {
    abstract val body: @Composable ColumnScope.() -> Unit

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
        return Unit
    }
}

class ApiKeySectionContent(
    contextAware: Boolean, onContextAwareChange: Fn1, banglish: Boolean, onBanglishChange: Fn1, keyTest: KeyTestState,
    hasApiKey: Boolean, onSaveKey: Fn1, maskedKey: String, onOpenKeyPage: Fn0, keyInput: MutableState<Any?>,
    keyVisible: MutableState<Any?>, onTestKey: Fn1,
) : SectionContent() {
    private val card = SmartComposeCard(contextAware, f(onContextAwareChange), banglish, f(onBanglishChange), keyTest, hasApiKey,
        f(onSaveKey), maskedKey, a(onOpenKeyPage), keyInput as MutableState<String>, keyVisible as MutableState<Boolean>, f(onTestKey))
    override val body: @Composable ColumnScope.() -> Unit = { with(card) { invoke() } }
}

class VoiceSectionContent(
    autoStop: Boolean, silenceSeconds: Int, onAutoStopChange: Fn1, onSilenceSecondsChange: Fn1, language: Language,
    onLanguageChange: Fn1,
) : SectionContent() {
    override val body: @Composable ColumnScope.() -> Unit = {
        SpeechSettingsContent(autoStop, silenceSeconds, f(onAutoStopChange), f(onSilenceSecondsChange), language, f(onLanguageChange))
    }
}

class WritingSectionContent(
    voiceMode: ModeType, contextAware: Boolean, onContextAwareChange: Fn1, banglish: Boolean, onBanglishChange: Fn1,
    prompt: String, onPromptChange: Fn1, onVoiceModeChange: Fn1, aiMode: AiWritingMode, onAiModeChange: Fn1,
    translate: ModeBadge, onTranslateChange: Fn1,
) : SectionContent() {
    override val body: @Composable ColumnScope.() -> Unit = {
        ModeSettingsSection(voiceMode, contextAware, f(onContextAwareChange), banglish, f(onBanglishChange), prompt, f(onPromptChange),
            f(onVoiceModeChange), aiMode, f(onAiModeChange), translate, f(onTranslateChange))
    }
}

class ModelSectionContent(
    contextAware: Boolean, onContextAwareChange: Fn1, banglish: Boolean, onBanglishChange: Fn1, customModelId: String,
    onCustomModelIdChange: Fn1, autoQuota: Boolean, onAutoQuotaChange: Fn1, ultraFast: Boolean, onUltraFastChange: Fn1,
    model: ApiSettings, onModelChange: Fn1,
) : SectionContent() {
    override val body: @Composable ColumnScope.() -> Unit = {
        FallbackSettingsSection(contextAware, f(onContextAwareChange), banglish, f(onBanglishChange), customModelId, f(onCustomModelIdChange),
            autoQuota, f(onAutoQuotaChange), ultraFast, f(onUltraFastChange), model, f(onModelChange))
    }
}
