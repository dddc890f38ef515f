/*
 * Holds every argument of one CoroutineFactory.LicenseScreen call and repeats that call when
 * invoked with a composer. Each field is passed through unchanged in constructor order. The three
 * int fields are the only values changed before the call, each through E.d_2.S.
 */
package app.ui;

import app.license.CoroutineFactory;
import app.prefs.ScreenState;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;

import java.util.List;

public final class LicenseScreenContent3 implements u3.e_2 {
    /**
     * The fields from here to onConfirm are forwarded in this exact order, so adding or reordering
     * one means changing the constructor and the LicenseScreen call together.
     */
    public final LicenseStatusSnapshot status;
    public final u3.a_2 onRefresh;
    public final ScreenState cardState;
    public final float cardWidth;
    public final int cardPadding;
    public final boolean showBanner;
    public final boolean showDetails;
    public final boolean showActions;
    public final boolean enabled;
    public final boolean loading;
    public final List items;
    public final u3.c_2 titleText;
    public final u3.c_2 subtitleText;
    public final u3.a_2 onAction;
    public final u3.c_2 bodyText;
    public final u3.c_2 footerText;
    public final u3.c_2 iconSlot;
    public final u3.c_2 trailingSlot;
    public final u3.c_2 headerSlot;
    public final u3.c_2 contentSlot;
    public final u3.a_2 onDismiss;
    public final u3.c_2 buttonSlot;
    public final u3.c_2 actionSlot;
    public final u3.a_2 onConfirm;
    /**
     * Three extra ints are stored for the call; flagsA gets its low bit set before forwarding,
     * while flagsB and flagsC go to E.d_2.S as they are.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public LicenseScreenContent3(LicenseStatusSnapshot status, u3.a_2 onRefresh, ScreenState cardState, float cardWidth, int cardPadding, boolean showBanner, boolean showDetails, boolean showActions, boolean enabled, boolean loading, List items, u3.c_2 titleText, u3.c_2 subtitleText, u3.a_2 onAction, u3.c_2 bodyText, u3.c_2 footerText, u3.c_2 iconSlot, u3.c_2 trailingSlot, u3.c_2 headerSlot, u3.c_2 contentSlot, u3.a_2 onDismiss, u3.c_2 buttonSlot, u3.c_2 actionSlot, u3.a_2 onConfirm, int flagsA, int flagsB, int flagsC) {
        this.status = status;
        this.onRefresh = onRefresh;
        this.cardState = cardState;
        this.cardWidth = cardWidth;
        this.cardPadding = cardPadding;
        this.showBanner = showBanner;
        this.showDetails = showDetails;
        this.showActions = showActions;
        this.enabled = enabled;
        this.loading = loading;
        this.items = items;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.onAction = onAction;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.iconSlot = iconSlot;
        this.trailingSlot = trailingSlot;
        this.headerSlot = headerSlot;
        this.contentSlot = contentSlot;
        this.onDismiss = onDismiss;
        this.buttonSlot = buttonSlot;
        this.actionSlot = actionSlot;
        this.onConfirm = onConfirm;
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
        CoroutineFactory.LicenseScreen(this.status, this.onRefresh, this.cardState, this.cardWidth, this.cardPadding, this.showBanner, this.showDetails, this.showActions, this.enabled, this.loading, this.items, this.titleText, this.subtitleText, this.onAction, this.bodyText, this.footerText, this.iconSlot, this.trailingSlot, this.headerSlot, this.contentSlot, this.onDismiss, this.buttonSlot, this.actionSlot, this.onConfirm, composer, changed, changed1, changed2);
        return h3.n_2.a;
    }
}
