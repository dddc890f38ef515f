/*
 * Stores the arguments of a single UiHelpers.FormScreen call, made up of settings objects, mode
 * values, strings, booleans and many callbacks, and repeats that call when invoked with a
 * composer. The fields are copied once in the constructor and never reassigned. invoke() only
 * derives four ints from flagsA through flagsD with E.d_2.S and forwards everything else in
 * constructor order.
 */
package app.ui;

import app.bengali.AiWritingMode;
import app.bengali.ApiSettings;
import app.bengali.ModeBadge;
import app.errors.UiHelpers;
import app.model.KeyTestState;
import app.voice.Language;
import app.voice.ModeType;
import kotlin.Unit;

/**
 * All fields are final, so repeated invocations pass the same references to FormScreen each time.
 */
public final class FormScreenContent implements u3.e_2 {
    public final boolean hasApiKey;
    public final String maskedApiKey;
    public final KeyTestState connectionTest;
    public final ApiSettings selectedModel;
    public final String customModelId;
    public final boolean autoQuotaSwitch;
    public final ModeType voiceWritingMode;
    public final AiWritingMode aiWritingMode;
    public final ModeBadge translateDirection;
    public final String customPrompt;
    public final Language selectedLanguage;
    public final boolean ultraFast;
    public final boolean contextAwareTone;
    public final boolean preserveEnglishTechWords;
    public final boolean autoStopSilence;
    public final int silenceSeconds;
    public final u3.c_2 onSaveApiKey;
    public final u3.c_2 onTestConnection;
    public final u3.a_2 onOpenAiStudioUrl;
    public final u3.c_2 onSelectModel;
    public final u3.c_2 onCustomModelIdChange;
    public final u3.c_2 onAutoQuotaSwitchChange;
    public final u3.c_2 onVoiceModeChange;
    public final u3.c_2 onAiWritingModeChange;
    public final u3.c_2 onTranslateDirectionChange;
    public final u3.c_2 onCustomPromptChange;
    public final u3.c_2 onLanguageChange;
    public final u3.c_2 onUltraFastChange;
    public final u3.c_2 onContextAwareToneChange;
    public final u3.c_2 onPreserveEnglishTechWordsChange;
    public final u3.c_2 onAutoStopSilenceChange;
    public final u3.c_2 onSilenceSecondsChange;
    /**
     * Only flagsA is changed before forwarding, by setting its lowest bit; flagsB, flagsC and
     * flagsD go to E.d_2.S unchanged.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public FormScreenContent(boolean hasApiKey, String maskedApiKey, KeyTestState connectionTest, ApiSettings selectedModel, String customModelId, boolean autoQuotaSwitch, ModeType voiceWritingMode, AiWritingMode aiWritingMode, ModeBadge translateDirection, String customPrompt, Language selectedLanguage, boolean ultraFast, boolean contextAwareTone, boolean preserveEnglishTechWords, boolean autoStopSilence, int silenceSeconds, u3.c_2 onSaveApiKey, u3.c_2 onTestConnection, u3.a_2 onOpenAiStudioUrl, u3.c_2 onSelectModel, u3.c_2 onCustomModelIdChange, u3.c_2 onAutoQuotaSwitchChange, u3.c_2 onVoiceModeChange, u3.c_2 onAiWritingModeChange, u3.c_2 onTranslateDirectionChange, u3.c_2 onCustomPromptChange, u3.c_2 onLanguageChange, u3.c_2 onUltraFastChange, u3.c_2 onContextAwareToneChange, u3.c_2 onPreserveEnglishTechWordsChange, u3.c_2 onAutoStopSilenceChange, u3.c_2 onSilenceSecondsChange, int flagsA, int flagsB, int flagsC, int flagsD) {
        this.hasApiKey = hasApiKey;
        this.maskedApiKey = maskedApiKey;
        this.connectionTest = connectionTest;
        this.selectedModel = selectedModel;
        this.customModelId = customModelId;
        this.autoQuotaSwitch = autoQuotaSwitch;
        this.voiceWritingMode = voiceWritingMode;
        this.aiWritingMode = aiWritingMode;
        this.translateDirection = translateDirection;
        this.customPrompt = customPrompt;
        this.selectedLanguage = selectedLanguage;
        this.ultraFast = ultraFast;
        this.contextAwareTone = contextAwareTone;
        this.preserveEnglishTechWords = preserveEnglishTechWords;
        this.autoStopSilence = autoStopSilence;
        this.silenceSeconds = silenceSeconds;
        this.onSaveApiKey = onSaveApiKey;
        this.onTestConnection = onTestConnection;
        this.onOpenAiStudioUrl = onOpenAiStudioUrl;
        this.onSelectModel = onSelectModel;
        this.onCustomModelIdChange = onCustomModelIdChange;
        this.onAutoQuotaSwitchChange = onAutoQuotaSwitchChange;
        this.onVoiceModeChange = onVoiceModeChange;
        this.onAiWritingModeChange = onAiWritingModeChange;
        this.onTranslateDirectionChange = onTranslateDirectionChange;
        this.onCustomPromptChange = onCustomPromptChange;
        this.onLanguageChange = onLanguageChange;
        this.onUltraFastChange = onUltraFastChange;
        this.onContextAwareToneChange = onContextAwareToneChange;
        this.onPreserveEnglishTechWordsChange = onPreserveEnglishTechWordsChange;
        this.onAutoStopSilenceChange = onAutoStopSilenceChange;
        this.onSilenceSecondsChange = onSilenceSecondsChange;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // flagsValue is cast to Integer and discarded, so a non-Integer argument throws
        // ClassCastException; only the composer is passed on.
        E.p_2 composer = (E.p_2) composerValue;
        ((Integer) flagsValue).intValue();
        // flagsA of 0 becomes 1 and 2 becomes 3, while 1 and 3 are unchanged before E.d_2.S.
        int changed = E.d_2.S(this.flagsA | 1);
        int changed1 = E.d_2.S(this.flagsB);
        int changed2 = E.d_2.S(this.flagsC);
        int changed3 = E.d_2.S(this.flagsD);
        // The argument order here must match FormScreen's parameter list; the composer follows
        // onSilenceSecondsChange and the four derived ints come last.
        UiHelpers.FormScreen(this.hasApiKey, this.maskedApiKey, this.connectionTest, this.selectedModel, this.customModelId, this.autoQuotaSwitch, this.voiceWritingMode, this.aiWritingMode, this.translateDirection, this.customPrompt, this.selectedLanguage, this.ultraFast, this.contextAwareTone, this.preserveEnglishTechWords, this.autoStopSilence, this.silenceSeconds, this.onSaveApiKey, this.onTestConnection, this.onOpenAiStudioUrl, this.onSelectModel, this.onCustomModelIdChange, this.onAutoQuotaSwitchChange, this.onVoiceModeChange, this.onAiWritingModeChange, this.onTranslateDirectionChange, this.onCustomPromptChange, this.onLanguageChange, this.onUltraFastChange, this.onContextAwareToneChange, this.onPreserveEnglishTechWordsChange, this.onAutoStopSilenceChange, this.onSilenceSecondsChange, composer, changed, changed1, changed2, changed3);
        return Unit.INSTANCE;
    }
}
