/*
 * Passes a stored string to g2_2.b as a two-argument function that takes a composer and an int,
 * with $r8$classId choosing the body. Case 0 adds a style read from the composer, a fixed color
 * and a value built from 12 and 8. Every other id, including any above 3, passes the text with
 * g2_2.b's default arguments only.
 */
package app.ui;

import B.g2_2;
import B.m2_2;
import B.n2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextCaption implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final String text;

    public TextCaption(String text, int classId) {
        this.$r8$classId = classId;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch first tests the int argument. When its low two bits equal 2 (as with 2 or
        // 6, but not 3) and composer.y() is true, it calls composer.M() instead of g2_2.b.
        switch (this.$r8$classId) {
            case 0: {
                E.p_2 composer = (E.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // The style is the l field of the m2_2 value that composer.k returns for
                    // n2_2.a. It is looked up on every call that reaches this branch.
                    text.layout.K_2 textStyle = ((m2_2) composer.k(n2_2.a)).l;
                    long color = X.H_2.d(4294962632L);
                    Q.o_2 padding = androidx.compose.foundation.layout.b_2.g(Q.l_2.a, 12, 8);
                    // Only this branch passes the extra value, color and style, and it uses 432
                    // and 65528 where the other branches use 0 and 131070.
                    g2_2.b(this.text, padding, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                E.p_2 composer = (E.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // Cases 1, 2, 3 and default run identical bodies, so those ids give the same
                    // result.
                    g2_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                E.p_2 composer = (E.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    g2_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                E.p_2 composer = (E.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    g2_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                E.p_2 composer = (E.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    g2_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
