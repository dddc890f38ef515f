/*
 * Handles three click actions chosen by kind. Kinds 0 and 1 send a message through
 * AppHelpers.shareToWhatsApp to the number from RemoteLicensingConfig, and any other kind runs one
 * of two stored actions chosen by an OverlayState. The Object fields change meaning per kind and
 * are cast inside invoke().
 */
package app.ui;

import android.content.Context;

import app.common.AppHelpers;
import app.setup.OverlayState;
import com.dradeno.pro.licensing.LicenseStatusSnapshot;
import com.dradeno.pro.licensing.RemoteLicensingConfig;
import kotlin.Unit;

public final class SupportWhatsAppAction implements u3.a_2 {
    public final int kind;
    public final Object context;
    public final Object config;
    public final Object snapshot;

    public SupportWhatsAppAction(Object context, Object config, Object snapshot, int kind) {
        this.kind = kind;
        this.context = context;
        this.config = config;
        this.snapshot = snapshot;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String whatsappNumber = ((RemoteLicensingConfig) config).getWhatsappNumber();
                // The Gmail from the snapshot is sent with a fixed subject label.
                String gmail = ((LicenseStatusSnapshot) snapshot).getGmail();
                AppHelpers.shareToWhatsApp(
                        (Context) context,
                        whatsappNumber,
                        gmail,
                        "\u099c\u09b0\u09c1\u09b0\u09bf \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8\u09c7\u09b0 \u0985\u09a8\u09c1\u09b0\u09cb\u09a7"
                );
                return Unit.INSTANCE;
            }
            case 1: {
                String whatsappNumber = ((RemoteLicensingConfig) config).getWhatsappNumber();
                // The state's text is passed through C3.h_2.C0 before use; when C3.h_2.q0 is true
                // for the result, a fixed placeholder is sent instead.
                String gmail = C3.h_2.C0((String) ((E.c0_2) snapshot).getValue()).toString();
                if (C3.h_2.q0(gmail)) {
                    gmail = "\u09a6\u09c7\u0993\u09df\u09be \u09b9\u09df\u09a8\u09bf";
                }
                AppHelpers.shareToWhatsApp(
                        (Context) context,
                        whatsappNumber,
                        gmail,
                        "নতুন লাইসেন্স অ্যাক্টিভেশন"
                );
                return Unit.INSTANCE;
            }
            default: {
                // In this kind context is an OverlayState and config and snapshot are actions:
                // getOverlayGranted() true runs config, false runs snapshot, and exactly one is invoked.
                u3.a_2 action = ((OverlayState) context).getOverlayGranted() ? (u3.a_2) config : (u3.a_2) snapshot;
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
