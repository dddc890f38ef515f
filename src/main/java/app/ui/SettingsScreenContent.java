/*
 * Captures all arguments of one SettingsScreenKt.ListsScreen call and replays it as a
 * two-argument function. The constructor stores an OverlayState, two booleans, an int, three
 * lists, sixteen callbacks, two u3.f_2 values and three raw int words. invoke casts its first
 * argument to E.p_2, derives three ints from the stored words, and forwards everything in
 * constructor order. The second argument of invoke is never read.
 */
package app.ui;

import app.settings.SettingsScreenKt;
import app.setup.OverlayState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    public final OverlayState health;
    public final boolean clipboardOn;
    public final int retentionHours;
    public final List dictionaryWords;
    public final List clipboardItems;
    public final List snippets;
    public final boolean showNumberRow;
    public final Function0 onOpenKeyboardSettings;
    public final Function0 onPickKeyboard;
    public final Function1 onClipboardOnChange;
    public final Function1 onRetentionChange;
    public final Function1 onTogglePin;
    public final Function1 onRemoveClip;
    public final Function0 onKeepPinned;
    public final u3.f_2 onSaveWord;
    public final Function1 onToggleWordAuto;
    public final Function1 onDeleteWord;
    public final Function0 onExportDictionary;
    public final Function1 onImportDictionary;
    public final u3.f_2 onSaveSnippet;
    public final Function1 onDeleteSnippet;
    public final Function1 onShowNumberRowChange;
    public final Function1 onCopy;
    public final Function0 onPickBackground;
    public final Function0 onRemoveBackground;
    public final int flagOne;
    public final int flagTwo;
    public final int flagThree;

    /**
     * Ten Function1 parameters, six Function0 parameters and the two u3.f_2 ones share types with
     * their neighbors. A swapped pair compiles yet lands in the wrong slot, so keep this order
     * identical to ListsScreen's.
     */
    public SettingsScreenContent(OverlayState health, boolean clipboardOn, int retentionHours, List dictionaryWords, List clipboardItems, List snippets, boolean showNumberRow, Function0 onOpenKeyboardSettings, Function0 onPickKeyboard, Function1 onClipboardOnChange, Function1 onRetentionChange, Function1 onTogglePin, Function1 onRemoveClip, Function0 onKeepPinned, u3.f_2 onSaveWord, Function1 onToggleWordAuto, Function1 onDeleteWord, Function0 onExportDictionary, Function1 onImportDictionary, u3.f_2 onSaveSnippet, Function1 onDeleteSnippet, Function1 onShowNumberRowChange, Function1 onCopy, Function0 onPickBackground, Function0 onRemoveBackground, int flagOne, int flagTwo, int flagThree) {
        this.health = health;
        this.clipboardOn = clipboardOn;
        this.retentionHours = retentionHours;
        this.dictionaryWords = dictionaryWords;
        this.clipboardItems = clipboardItems;
        this.snippets = snippets;
        this.showNumberRow = showNumberRow;
        this.onOpenKeyboardSettings = onOpenKeyboardSettings;
        this.onPickKeyboard = onPickKeyboard;
        this.onClipboardOnChange = onClipboardOnChange;
        this.onRetentionChange = onRetentionChange;
        this.onTogglePin = onTogglePin;
        this.onRemoveClip = onRemoveClip;
        this.onKeepPinned = onKeepPinned;
        this.onSaveWord = onSaveWord;
        this.onToggleWordAuto = onToggleWordAuto;
        this.onDeleteWord = onDeleteWord;
        this.onExportDictionary = onExportDictionary;
        this.onImportDictionary = onImportDictionary;
        this.onSaveSnippet = onSaveSnippet;
        this.onDeleteSnippet = onDeleteSnippet;
        this.onShowNumberRowChange = onShowNumberRowChange;
        this.onCopy = onCopy;
        this.onPickBackground = onPickBackground;
        this.onRemoveBackground = onRemoveBackground;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        E.p_2 composer = (E.p_2) composerArg;
        // Only flagOne has its lowest bit forced on before conversion, so 2 becomes 3. flagTwo and
        // flagThree go to E.d_2.S as stored.
        int changed = E.d_2.S(this.flagOne | 1);
        int changed1 = E.d_2.S(this.flagTwo);
        int changed2 = E.d_2.S(this.flagThree);
        Function0 onPickBackground = this.onPickBackground;
        Function0 onRemoveBackground = this.onRemoveBackground;
        // The dictionaryWords, clipboardItems and snippets lists are passed on as the stored
        // references, without this code copying them.
        SettingsScreenKt.ListsScreen(this.health, this.clipboardOn, this.retentionHours, this.dictionaryWords, this.clipboardItems, this.snippets, this.showNumberRow, this.onOpenKeyboardSettings, this.onPickKeyboard, this.onClipboardOnChange, this.onRetentionChange, this.onTogglePin, this.onRemoveClip, this.onKeepPinned, this.onSaveWord, this.onToggleWordAuto, this.onDeleteWord, this.onExportDictionary, this.onImportDictionary, this.onSaveSnippet, this.onDeleteSnippet, this.onShowNumberRowChange, this.onCopy, onPickBackground, onRemoveBackground, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
