/*
 * Runs one contact action chosen by the integer given at construction. Four cases open a fixed URI
 * through UiHelpers.openUrl. Any other value copies a fixed payment number to the clipboard and
 * shows a short toast. Every branch returns Unit, so callers get no result from this method.
 */
package app.ui.license;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.errors.UiHelpers;

import functions.ActionCallback;
import kotlin.Unit;

public final class ContactAction implements ActionCallback {
    public final int action;
    public final Context context;

    public ContactAction(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    // 0: website, 1: call, 2: WhatsApp, 3: e-mail, otherwise copy the payment number
    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                UiHelpers.openUrl(this.context, "https://vendor.example");
                return Unit.INSTANCE;
            case 1:
                UiHelpers.openUrl(this.context, "tel:+8801000000000");
                return Unit.INSTANCE;
            case 2:
                UiHelpers.openUrl(this.context, "https://wa.me/8801000000000");
                return Unit.INSTANCE;
            case 3:
                UiHelpers.openUrl(this.context, "mailto:contact@vendor.example");
                return Unit.INSTANCE;
            default: {
                Context context = this.context;
                // The system service is looked up by name and checked with instanceof. If the
                // service is missing or has another type, manager stays null and the copy is
                // skipped instead of throwing.
                Object systemService = context.getSystemService("clipboard");
                ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("Payment Number", "01000000000"));
                }
                // The last argument, 0, is the short toast duration.
                Toast.makeText(context,
                        "\u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09a8\u09ae\u09cd\u09ac\u09b0 01000000000 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7",
                        0).show();
                return Unit.INSTANCE;
            }
        }
    }
}
