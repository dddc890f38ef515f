/*
 * Acts on one contact string in a way chosen at construction. Case 0 opens the string directly as
 * a link, and case 1 builds a chat link from it. Any other value copies it to the clipboard and
 * confirms with a short toast that includes the contact.
 */
package app.ui.license;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.errors.UiHelpers;

import functions.ActionCallback;
import kotlin.Unit;

public final class CopyContactAction implements ActionCallback {
    public final int action;
    public final Context context;
    public final String contact;

    public CopyContactAction(int action, Context context, String contact) {
        this.action = action;
        this.context = context;
        this.contact = contact;
    }

    // 0: open the contact as a link, 1: open it in WhatsApp, otherwise copy it
    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                UiHelpers.openUrl(this.context, this.contact);
                return Unit.INSTANCE;
            case 1: {
                // The contact is appended as is, with no encoding, so any spaces or symbols in it
                // end up in the link unchanged.
                String url = "https://wa.me/" + this.contact;
                UiHelpers.openUrl(this.context, url);
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                Object clipboard = context.getSystemService("clipboard");
                ClipboardManager manager = clipboard instanceof ClipboardManager ? (ClipboardManager) clipboard : null;
                String contact = this.contact;
                if (manager != null) {
                    // The clip is labelled Registered Gmail. If no clipboard manager is found, the
                    // copy is skipped but the toast below still runs.
                    manager.setPrimaryClip(ClipData.newPlainText("Registered Gmail", contact));
                }
                Toast.makeText(context, "Gmail \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7: " + contact, 0).show();
                return Unit.INSTANCE;
            }
        }
    }
}
