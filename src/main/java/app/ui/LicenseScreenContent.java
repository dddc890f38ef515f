/*
 * Captures every argument of one LicenseScreenKt.LicenseScreen call so the call can be replayed
 * later as a two-argument function. The constructor stores these in final fields: a license
 * snapshot, state objects, five booleans, an email string, twenty-one callbacks and four raw int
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
    public final Function0 onSave;
    public final OverlayState uiState;
    public final boolean isEnabled;
    public final boolean isBusy;
    /**
     * Go by the types, not the names: strings holds an UpdateInfo, clipboard holds a VoiceState,
     * theme holds a SystemHealthReport, and pageState holds the test field's TextFieldValue.
     */
    public final UpdateInfo strings;
    public final String email;
    public final VoiceState clipboard;
    public final kotlin.Pair scope;
    public final boolean isVisible;
    public final SystemHealthReport theme;
    public final boolean showHeader;
    public final boolean showFooter;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onSelect;
    public final Function0 onChange;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onRefresh;
    public final Function0 onReset;
    public final Function1 onAction;
    public final Function0 onCopy;
    public final Function1 onPaste;
    public final Function2 onEdit;
    public final Function0 onDelete;
    public final Function0 onShare;
    public final Function0 onLink;
    public final Function0 onHelp;
    public final Function0 onSubmit;
    public final TextFieldValue pageState;
    public final Function1 onBack;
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
    public LicenseScreenContent(LicenseStatusSnapshot license, Function0 onSave, OverlayState uiState, boolean isEnabled, boolean isBusy, UpdateInfo strings, String email, VoiceState clipboard, kotlin.Pair scope, boolean isVisible, SystemHealthReport theme, boolean showHeader, boolean showFooter, Function0 onRetry, Function0 onCancel, Function0 onConfirm, Function0 onDismiss, Function0 onSelect, Function0 onChange, Function0 onOpen, Function0 onClose, Function0 onRefresh, Function0 onReset, Function1 onAction, Function0 onCopy, Function1 onPaste, Function2 onEdit, Function0 onDelete, Function0 onShare, Function0 onLink, Function0 onHelp, Function0 onSubmit, TextFieldValue pageState, Function1 onBack, int flagOne, int flagTwo, int flagThree, int flagFour) {
        this.license = license;
        this.onSave = onSave;
        this.uiState = uiState;
        this.isEnabled = isEnabled;
        this.isBusy = isBusy;
        this.strings = strings;
        this.email = email;
        this.clipboard = clipboard;
        this.scope = scope;
        this.isVisible = isVisible;
        this.theme = theme;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onReset = onReset;
        this.onAction = onAction;
        this.onCopy = onCopy;
        this.onPaste = onPaste;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onLink = onLink;
        this.onHelp = onHelp;
        this.onSubmit = onSubmit;
        this.pageState = pageState;
        this.onBack = onBack;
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
        TextFieldValue pageState = this.pageState;
        Function1 onBack = this.onBack;
        // All fields are final, so each invoke on the same instance passes the same stored
        // arguments. Only the composer varies, since it is whatever the caller supplies.
        LicenseScreenKt.LicenseScreen(this.license, this.onSave, this.uiState, this.isEnabled, this.isBusy, this.strings, this.email, this.clipboard, this.scope, this.isVisible, this.theme, this.showHeader, this.showFooter, this.onRetry, this.onCancel, this.onConfirm, this.onDismiss, this.onSelect, this.onChange, this.onOpen, this.onClose, this.onRefresh, this.onReset, this.onAction, this.onCopy, this.onPaste, this.onEdit, this.onDelete, this.onShare, this.onLink, this.onHelp, this.onSubmit, pageState, onBack, composer, changed, changed1, changed2, changed3);
        return Unit.INSTANCE;
    }
}
