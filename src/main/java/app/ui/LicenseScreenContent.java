/*
 * Captures every argument of one LicenseScreenKt.LicenseScreen call so the call can be replayed
 * later as a two-argument function. The constructor stores these in final fields: a license
 * snapshot, state objects, five booleans, a status message, twenty-one callbacks and four raw int
 * words. invoke casts its first argument to E.p_2, derives four ints from the stored words, and
 * forwards everything to LicenseScreen in the same order. The second argument of invoke is never
 * read.
 */
package app.ui;

import app.license.LicenseScreenKt;
import androidx.compose.ui.text.input.TextFieldValue;
import app.setup.OverlayState;
import app.setup.SystemHealthReport;
import app.update.UpdateInfo;
import app.voice.VoiceState;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LicenseScreenContent implements Function2 {
    public final LicenseStatusSnapshot license;
    public final Function0 onOpenLicense;
    public final OverlayState health;
    public final boolean hasApiKey;
    public final boolean onboardingDone;
    public final UpdateInfo update;
    public final String statusMessage;
    public final VoiceState voiceState;
    public final kotlin.Pair rewriteResult;
    public final boolean bubbleOn;
    public final SystemHealthReport healthReport;
    public final boolean healthChecking;
    public final boolean rewriting;
    public final Function0 onFinishOnboarding;
    public final Function0 onStartBubble;
    public final Function0 onStopBubble;
    public final Function0 onOpenAiTab;
    public final Function0 onRequestMic;
    public final Function0 onRequestNotifications;
    public final Function0 onOpenOverlaySettings;
    public final Function0 onOpenKeyboardSettings;
    public final Function0 onPickKeyboard;
    public final Function0 onOpenAccessibility;
    public final Function1 onInputChange;
    public final Function0 onDemoVoice;
    public final Function1 onRewrite;
    public final Function2 onTestPrompt;
    public final Function0 onHealthCheck;
    public final Function0 onOpenBattery;
    public final Function0 onCopy;
    public final Function0 onRestoreRaw;
    public final Function0 onClear;
    public final TextFieldValue input;
    public final Function1 onOpenUrl;
    /**
     * The four int words are stored raw and converted only inside invoke, where flagOne alone
     * first has its lowest bit set.
     */
    public final int flagOne;
    public final int flagTwo;
    public final int flagThree;
    public final int flagFour;

    /**
     * Seventeen parameters are Function0 and five are boolean. Swapping two of them in a caller
     * compiles without error yet wires the wrong value, so this order must match LicenseScreen's
     * parameter order exactly.
     */
    public LicenseScreenContent(LicenseStatusSnapshot license, Function0 onOpenLicense, OverlayState health, boolean hasApiKey, boolean onboardingDone, UpdateInfo update, String statusMessage, VoiceState voiceState, kotlin.Pair rewriteResult, boolean bubbleOn, SystemHealthReport healthReport, boolean healthChecking, boolean rewriting, Function0 onFinishOnboarding, Function0 onStartBubble, Function0 onStopBubble, Function0 onOpenAiTab, Function0 onRequestMic, Function0 onRequestNotifications, Function0 onOpenOverlaySettings, Function0 onOpenKeyboardSettings, Function0 onPickKeyboard, Function0 onOpenAccessibility, Function1 onInputChange, Function0 onDemoVoice, Function1 onRewrite, Function2 onTestPrompt, Function0 onHealthCheck, Function0 onOpenBattery, Function0 onCopy, Function0 onRestoreRaw, Function0 onClear, TextFieldValue input, Function1 onOpenUrl, int flagOne, int flagTwo, int flagThree, int flagFour) {
        this.license = license;
        this.onOpenLicense = onOpenLicense;
        this.health = health;
        this.hasApiKey = hasApiKey;
        this.onboardingDone = onboardingDone;
        this.update = update;
        this.statusMessage = statusMessage;
        this.voiceState = voiceState;
        this.rewriteResult = rewriteResult;
        this.bubbleOn = bubbleOn;
        this.healthReport = healthReport;
        this.healthChecking = healthChecking;
        this.rewriting = rewriting;
        this.onFinishOnboarding = onFinishOnboarding;
        this.onStartBubble = onStartBubble;
        this.onStopBubble = onStopBubble;
        this.onOpenAiTab = onOpenAiTab;
        this.onRequestMic = onRequestMic;
        this.onRequestNotifications = onRequestNotifications;
        this.onOpenOverlaySettings = onOpenOverlaySettings;
        this.onOpenKeyboardSettings = onOpenKeyboardSettings;
        this.onPickKeyboard = onPickKeyboard;
        this.onOpenAccessibility = onOpenAccessibility;
        this.onInputChange = onInputChange;
        this.onDemoVoice = onDemoVoice;
        this.onRewrite = onRewrite;
        this.onTestPrompt = onTestPrompt;
        this.onHealthCheck = onHealthCheck;
        this.onOpenBattery = onOpenBattery;
        this.onCopy = onCopy;
        this.onRestoreRaw = onRestoreRaw;
        this.onClear = onClear;
        this.input = input;
        this.onOpenUrl = onOpenUrl;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        E.p_2 composer = (E.p_2) composerArg;
        // flagOne | 1 forces the lowest bit on before E.d_2.S receives it, so 4 becomes 5 and 5
        // stays 5. flagTwo, flagThree and flagFour reach E.d_2.S unchanged.
        int changed = E.d_2.S(this.flagOne | 1);
        int changed1 = E.d_2.S(this.flagTwo);
        int changed2 = E.d_2.S(this.flagThree);
        int changed3 = E.d_2.S(this.flagFour);
        // All fields are final, so each invoke on the same instance passes the same stored
        // arguments. Only the composer varies, since it is whatever the caller supplies.
        LicenseScreenKt.LicenseScreen(this.license, this.onOpenLicense, this.health, this.hasApiKey, this.onboardingDone, this.update, this.statusMessage, this.voiceState, this.rewriteResult, this.bubbleOn, this.healthReport, this.healthChecking, this.rewriting, this.onFinishOnboarding, this.onStartBubble, this.onStopBubble, this.onOpenAiTab, this.onRequestMic, this.onRequestNotifications, this.onOpenOverlaySettings, this.onOpenKeyboardSettings, this.onPickKeyboard, this.onOpenAccessibility, this.onInputChange, this.onDemoVoice, this.onRewrite, this.onTestPrompt, this.onHealthCheck, this.onOpenBattery, this.onCopy, this.onRestoreRaw, this.onClear, this.input, this.onOpenUrl, composer, changed, changed1, changed2, changed3);
        return Unit.INSTANCE;
    }
}
