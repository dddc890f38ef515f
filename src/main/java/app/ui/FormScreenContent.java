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

/**
 * All fields are final, so repeated invocations pass the same references to FormScreen each time.
 */
public final class FormScreenContent implements u3.e_2 {
    public final boolean enabled;
    public final String title;
    public final KeyTestState settings;
    public final ApiSettings options;
    public final String hint;
    public final boolean readOnly;
    /**
     * Field types do not follow their names: fieldState is a ModeType, validator an AiWritingMode,
     * formatter a ModeBadge and menuState a Language, so go by the types when tracing a value.
     */
    public final ModeType fieldState;
    public final AiWritingMode validator;
    public final ModeBadge formatter;
    public final String label;
    public final Language menuState;
    public final boolean showIcon;
    public final boolean showLabel;
    public final boolean showHint;
    public final boolean showError;
    public final int maxLines;
    public final u3.c_2 onValueChange;
    public final u3.c_2 onFocus;
    public final u3.a_2 onAction;
    public final u3.c_2 leadingSlot;
    public final u3.c_2 trailingSlot;
    public final u3.c_2 helperSlot;
    public final u3.c_2 errorSlot;
    public final u3.c_2 prefixSlot;
    public final u3.c_2 suffixSlot;
    public final u3.c_2 menuSlot;
    public final u3.c_2 dialogSlot;
    public final u3.c_2 sheetSlot;
    public final u3.c_2 bannerSlot;
    public final u3.c_2 footerSlot;
    public final u3.c_2 headerSlot;
    public final u3.c_2 contentSlot;
    /**
     * Only flagsA is changed before forwarding, by setting its lowest bit; flagsB, flagsC and
     * flagsD go to E.d_2.S unchanged.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public FormScreenContent(boolean enabled, String title, KeyTestState settings, ApiSettings options, String hint, boolean readOnly, ModeType fieldState, AiWritingMode validator, ModeBadge formatter, String label, Language menuState, boolean showIcon, boolean showLabel, boolean showHint, boolean showError, int maxLines, u3.c_2 onValueChange, u3.c_2 onFocus, u3.a_2 onAction, u3.c_2 leadingSlot, u3.c_2 trailingSlot, u3.c_2 helperSlot, u3.c_2 errorSlot, u3.c_2 prefixSlot, u3.c_2 suffixSlot, u3.c_2 menuSlot, u3.c_2 dialogSlot, u3.c_2 sheetSlot, u3.c_2 bannerSlot, u3.c_2 footerSlot, u3.c_2 headerSlot, u3.c_2 contentSlot, int flagsA, int flagsB, int flagsC, int flagsD) {
        this.enabled = enabled;
        this.title = title;
        this.settings = settings;
        this.options = options;
        this.hint = hint;
        this.readOnly = readOnly;
        this.fieldState = fieldState;
        this.validator = validator;
        this.formatter = formatter;
        this.label = label;
        this.menuState = menuState;
        this.showIcon = showIcon;
        this.showLabel = showLabel;
        this.showHint = showHint;
        this.showError = showError;
        this.maxLines = maxLines;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.helperSlot = helperSlot;
        this.errorSlot = errorSlot;
        this.prefixSlot = prefixSlot;
        this.suffixSlot = suffixSlot;
        this.menuSlot = menuSlot;
        this.dialogSlot = dialogSlot;
        this.sheetSlot = sheetSlot;
        this.bannerSlot = bannerSlot;
        this.footerSlot = footerSlot;
        this.headerSlot = headerSlot;
        this.contentSlot = contentSlot;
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
        // contentSlot and the four derived ints come last.
        UiHelpers.FormScreen(this.enabled, this.title, this.settings, this.options, this.hint, this.readOnly, this.fieldState, this.validator, this.formatter, this.label, this.menuState, this.showIcon, this.showLabel, this.showHint, this.showError, this.maxLines, this.onValueChange, this.onFocus, this.onAction, this.leadingSlot, this.trailingSlot, this.helperSlot, this.errorSlot, this.prefixSlot, this.suffixSlot, this.menuSlot, this.dialogSlot, this.sheetSlot, this.bannerSlot, this.footerSlot, this.headerSlot, this.contentSlot, composer, changed, changed1, changed2, changed3);
        return h3.n_2.a;
    }
}
