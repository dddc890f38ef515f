/*
 * Captures all arguments of one SettingsScreenKt.SettingsScreen call and replays it as a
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
    /**
     * The field named settings holds an OverlayState, and validator and formatter are both u3.f_2
     * values, so go by the types when wiring them.
     */
    public final OverlayState settings;
    public final boolean isEnabled;
    public final int mode;
    public final List items;
    public final List options;
    public final List tags;
    public final boolean isExpanded;
    public final Function0 onSelect;
    public final Function0 onChange;
    public final Function1 onClick;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function1 onReset;
    public final Function0 onSave;
    public final u3.f_2 validator;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function0 onShare;
    public final Function1 onCopy;
    public final u3.f_2 formatter;
    public final Function1 onPaste;
    public final Function1 onRefresh;
    public final Function1 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flagOne;
    public final int flagTwo;
    public final int flagThree;

    /**
     * Ten Function1 parameters, six Function0 parameters and the two u3.f_2 ones share types with
     * their neighbors. A swapped pair compiles yet lands in the wrong slot, so keep this order
     * identical to SettingsScreen's.
     */
    public SettingsScreenContent(OverlayState settings, boolean isEnabled, int mode, List items, List options, List tags, boolean isExpanded, Function0 onSelect, Function0 onChange, Function1 onClick, Function1 onOpen, Function1 onClose, Function1 onReset, Function0 onSave, u3.f_2 validator, Function1 onEdit, Function1 onDelete, Function0 onShare, Function1 onCopy, u3.f_2 formatter, Function1 onPaste, Function1 onRefresh, Function1 onCancel, Function0 onConfirm, Function0 onDismiss, int flagOne, int flagTwo, int flagThree) {
        this.settings = settings;
        this.isEnabled = isEnabled;
        this.mode = mode;
        this.items = items;
        this.options = options;
        this.tags = tags;
        this.isExpanded = isExpanded;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onReset = onReset;
        this.onSave = onSave;
        this.validator = validator;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onCopy = onCopy;
        this.formatter = formatter;
        this.onPaste = onPaste;
        this.onRefresh = onRefresh;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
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
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        // The items, options and tags lists are passed on as the stored references, without this
        // code copying them.
        SettingsScreenKt.SettingsScreen(this.settings, this.isEnabled, this.mode, this.items, this.options, this.tags, this.isExpanded, this.onSelect, this.onChange, this.onClick, this.onOpen, this.onClose, this.onReset, this.onSave, this.validator, this.onEdit, this.onDelete, this.onShare, this.onCopy, this.formatter, this.onPaste, this.onRefresh, this.onCancel, onConfirm, onDismiss, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
