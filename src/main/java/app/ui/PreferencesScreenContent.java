/*
 * Holds every argument of one CoroutineFactory.PreferencesScreen call and repeats that call when
 * invoked with a composer. Each field is passed through unchanged in constructor order. The three
 * int fields are the only values changed before the call, each through E.d_2.S.
 */
package app.ui;

import app.license.CoroutineFactory;
import app.prefs.ScreenState;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;

import java.util.List;
import kotlin.Unit;

public final class PreferencesScreenContent implements u3.e_2 {
    /**
     * The fields from here to onClearHistory are forwarded in this exact order, so adding or reordering
     * one means changing the constructor and the PreferencesScreen call together.
     */
    public final LicenseStatusSnapshot license;
    public final u3.a_2 onOpenLicense;
    public final ScreenState theme;
    public final float bubbleOpacity;
    public final int padFontSize;
    public final boolean pushToTalk;
    public final boolean edgeSnap;
    public final boolean autoDetectBox;
    public final boolean autoSend;
    public final boolean legacyTyping;
    public final List voiceHistory;
    public final u3.c_2 onThemeChange;
    public final u3.c_2 onOpacityChange;
    public final u3.a_2 onResetBubblePosition;
    public final u3.c_2 onPadFontChange;
    public final u3.c_2 onPushToTalkChange;
    public final u3.c_2 onEdgeSnapChange;
    public final u3.c_2 onAutoDetectChange;
    public final u3.c_2 onAutoSendChange;
    public final u3.c_2 onLegacyTypingChange;
    public final u3.a_2 onBackup;
    public final u3.c_2 onRestore;
    public final u3.c_2 onCopyHistory;
    public final u3.a_2 onClearHistory;
    /**
     * Three extra ints are stored for the call; flagsA gets its low bit set before forwarding,
     * while flagsB and flagsC go to E.d_2.S as they are.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public PreferencesScreenContent(LicenseStatusSnapshot license, u3.a_2 onOpenLicense, ScreenState theme, float bubbleOpacity, int padFontSize, boolean pushToTalk, boolean edgeSnap, boolean autoDetectBox, boolean autoSend, boolean legacyTyping, List voiceHistory, u3.c_2 onThemeChange, u3.c_2 onOpacityChange, u3.a_2 onResetBubblePosition, u3.c_2 onPadFontChange, u3.c_2 onPushToTalkChange, u3.c_2 onEdgeSnapChange, u3.c_2 onAutoDetectChange, u3.c_2 onAutoSendChange, u3.c_2 onLegacyTypingChange, u3.a_2 onBackup, u3.c_2 onRestore, u3.c_2 onCopyHistory, u3.a_2 onClearHistory, int flagsA, int flagsB, int flagsC) {
        this.license = license;
        this.onOpenLicense = onOpenLicense;
        this.theme = theme;
        this.bubbleOpacity = bubbleOpacity;
        this.padFontSize = padFontSize;
        this.pushToTalk = pushToTalk;
        this.edgeSnap = edgeSnap;
        this.autoDetectBox = autoDetectBox;
        this.autoSend = autoSend;
        this.legacyTyping = legacyTyping;
        this.voiceHistory = voiceHistory;
        this.onThemeChange = onThemeChange;
        this.onOpacityChange = onOpacityChange;
        this.onResetBubblePosition = onResetBubblePosition;
        this.onPadFontChange = onPadFontChange;
        this.onPushToTalkChange = onPushToTalkChange;
        this.onEdgeSnapChange = onEdgeSnapChange;
        this.onAutoDetectChange = onAutoDetectChange;
        this.onAutoSendChange = onAutoSendChange;
        this.onLegacyTypingChange = onLegacyTypingChange;
        this.onBackup = onBackup;
        this.onRestore = onRestore;
        this.onCopyHistory = onCopyHistory;
        this.onClearHistory = onClearHistory;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // flagsValue is cast to Integer and its value discarded on the next line, so it must be an
        // Integer or a ClassCastException is thrown; only the composer is used.
        E.p_2 composer = (E.p_2) composerValue;
        ((Integer) flagsValue).intValue();
        // Setting bit 0 leaves an odd value as it is and raises an even one by one, so 4 becomes 5
        // and 5 stays 5.
        int changed = E.d_2.S(this.flagsA | 1);
        int changed1 = E.d_2.S(this.flagsB);
        int changed2 = E.d_2.S(this.flagsC);
        // The composer and the three derived ints are appended after the stored values.
        CoroutineFactory.PreferencesScreen(this.license, this.onOpenLicense, this.theme, this.bubbleOpacity, this.padFontSize, this.pushToTalk, this.edgeSnap, this.autoDetectBox, this.autoSend, this.legacyTyping, this.voiceHistory, this.onThemeChange, this.onOpacityChange, this.onResetBubblePosition, this.onPadFontChange, this.onPushToTalkChange, this.onEdgeSnapChange, this.onAutoDetectChange, this.onAutoSendChange, this.onLegacyTypingChange, this.onBackup, this.onRestore, this.onCopyHistory, this.onClearHistory, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
