/*
 * Renders one of seven small slots chosen by kind, all tied to one text state. Cases 0, 3 and 5
 * and the default build a FlagAction with a fixed kind and hand it to i1_2.h with button content.
 * Cases 1 and 2 pass the state's value and a TextSetter to R0_2.b, and case 4 passes the state's
 * text with a derived style to g2_2.b. Every case does only composer.M() when the low two bits of
 * flagsValue equal 2 and composer.y() is true.
 */
package app.ui;

import B.R0_2;
import B.g2_2;
import B.i1_2;
import B.m2_2;
import B.n2_2;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;

public final class TextFieldContent implements u3.e_2 {
    public final int kind;
    /**
     * Shared by every kind; each FlagAction and TextSetter built below is given this same holder.
     */
    public final E.c0_2 textState;

    public TextFieldContent(E.c0_2 textState, int kind) {
        this.kind = kind;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (kind) {
            case 0: {
                E.p_2 composer = (E.p_2) composerValue;
                // With flagsValue 2 or 6 the masked value is 2 and composer.y() decides; with 0, 1
                // or 3 the else branch always runs.
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.R(-1284442654);
                    Object cached = composer.H();
                    // Only the E.l_2.a check decides whether to build, with no composer.f call as
                    // in LicenseDialogContent, so the action stored through composer.Z on the
                    // first pass is returned on later passes.
                    if (cached == E.l_2.a) {
                        cached = new FlagAction(textState, 6);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    i1_2.h(action, null, false, null, null, null, null, null, null, BulkWordsDialogSlots.textButtonContent, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    E.c0_2 textState = this.textState;
                    // The current state value and the cached TextSetter of kind 7 are passed
                    // together to R0_2.b, along with the fill modifier from
                    // androidx.compose.foundation.layout.c_2.a.
                    String value = (String) textState.getValue();
                    Q.o_2 fill = androidx.compose.foundation.layout.c_2.a;
                    composer.R(-1284465027);
                    Object cached = composer.H();
                    if (cached == E.l_2.a) {
                        cached = new TextSetter(textState, 7);
                        composer.Z(cached);
                    }
                    u3.c_2 setter = (u3.c_2) cached;
                    composer.p(false);
                    // Apart from the setter kind, label and composer.R constant, this call matches
                    // case 2; keep the literal arguments and trailing ints of both calls in step
                    // when changing one.
                    R0_2.b(value, setter, fill, false, false, null, BulkWordsDialogSlots.textFieldLabel, null, null, null, null, null, null, false, null, null, null, false, 8, 4, null, null, null, composer, 1573296, 905969664, 0, 7602104);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    E.c0_2 textState = this.textState;
                    // Same steps as case 1, but with TextSetter kind 8 and the label from
                    // TextResultDialogSlots.
                    String value = (String) textState.getValue();
                    Q.o_2 fill = androidx.compose.foundation.layout.c_2.a;
                    composer.R(-1663405761);
                    Object cached = composer.H();
                    if (cached == E.l_2.a) {
                        cached = new TextSetter(textState, 8);
                        composer.Z(cached);
                    }
                    u3.c_2 setter = (u3.c_2) cached;
                    composer.p(false);
                    R0_2.b(value, setter, fill, false, false, null, TextResultDialogSlots.textFieldLabel, null, null, null, null, null, null, false, null, null, null, false, 8, 4, null, null, null, composer, 1573296, 905969664, 0, 7602104);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.R(-1663419519);
                    Object cached = composer.H();
                    if (cached == E.l_2.a) {
                        // The FlagAction kind differs per case (6, 15, 16 and 17) while the state
                        // is the same, and each is paired with its own button content.
                        cached = new FlagAction(textState, 15);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    i1_2.h(action, null, false, null, null, null, null, null, null, TextResultDialogSlots.textButtonContent, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // No composer.R and no cached object here: the style is rebuilt on each pass
                    // from the l field of the m2_2 read through composer.k(n2_2.a), with FontFamily.Companion.getMonospace()
                    // and the literal passed to K_2.a.
                    m2_2 appTextStyles = (m2_2) composer.k(n2_2.a);
                    text.layout.K_2 finalStyle = text.layout.K_2.a(appTextStyles.l, 0L, 0L, null, FontFamily.Companion.getMonospace(), 0L, 0L, null, null, 16777183);
                    // The text is read straight from textState on each pass and given to g2_2.b
                    // with finalStyle and the modifier from w3.a_2.g0.
                    String text = (String) textState.getValue();
                    g2_2.b(
                            text,
                            w3.a_2.g0(Q.l_2.a, w3.a_2.X(composer)),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            finalStyle,
                            composer,
                            0,
                            0,
                            65532
                    );
                }
                return Unit.INSTANCE;
            }
            case 5: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.R(-1663384983);
                    Object cached = composer.H();
                    if (cached == E.l_2.a) {
                        cached = new FlagAction(textState, 16);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    i1_2.h(action, null, false, null, null, null, null, null, null, TextResultDialogSlots.alternateTextButtonContent, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                E.p_2 composer = (E.p_2) composerValue;
                if ((((Number) flagsValue).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.R(-1756679896);
                    Object cached = composer.H();
                    // E.l_2.a is held in a local before the comparison, and the check works the
                    // same as in the other cases.
                    E.W_2 emptySlot = E.l_2.a;
                    E.c0_2 textState = this.textState;
                    if (cached == emptySlot) {
                        cached = new FlagAction(textState, 17);
                        composer.Z(cached);
                    }
                    u3.a_2 action = (u3.a_2) cached;
                    composer.p(false);
                    // The button content is built in place with M.g_2.b from a
                    // SettingsOptionsContent of kind 6 over the same state, not taken from a slots
                    // class.
                    i1_2.h(action, null, false, null, null, null, null, null, null,
                            M.g_2.b(-2008642904, new SettingsOptionsContent(textState, 6), composer),
                            composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
