/*
 * Runs one of three click handlers chosen by kind. Kind 0 passes a package label to
 * AppHelpers.shareToWhatsApp, while kinds 1 and 2 copy a DictionaryEntry or a QuickSnippet into
 * three state holders. The four Object fields are cast differently per kind, so callers must pass
 * the matching types or invoke() throws ClassCastException.
 */
package app.ui;

import android.content.Context;

import app.common.AppHelpers;
import app.ime.dictionary.DictionaryEntry;
import app.prefs.QuickSnippet;
import com.dradeno.pro.licensing.RemoteLicensingConfig;
import kotlin.Unit;

public final class SupportContactAction implements u3.a_2 {
    public final int kind;
    /**
     * In kinds 1 and 2 this is the entry whose fields are copied; in kind 0 it is a
     * PackageChoiceUi that may be null.
     */
    public final Object source;
    public final Object context;
    public final Object config;
    public final Object contactText;

    public SupportContactAction(Object source, Object context, Object config, Object contactText, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.config = config;
        this.contactText = contactText;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PackageChoiceUi choice = (PackageChoiceUi) source;
                // A non-null choice with title "Pro" and priceBdt 299 gives "Pro (৳299)"; a null
                // choice yields null here and falls back to the fixed label on the next line.
                String packageLabel = choice != null ? choice.getTitle() + " (৳" + choice.getPriceBdt() + ")" : null;
                if (packageLabel == null) packageLabel = "প্রো প্যাকেজ";
                AppHelpers.shareToWhatsApp(
                        (Context) context,
                        ((RemoteLicensingConfig) config).getWhatsappNumber(),
                        (String) contactText,
                        packageLabel
                );
                return Unit.INSTANCE;
            }
            case 1: {
                DictionaryEntry entry = (DictionaryEntry) source;
                ((E.c0_2) context).setValue(entry.getSpokenOrWrong());
                ((E.c0_2) config).setValue(entry.getPreferredWord());
                ((E.c0_2) contactText).setValue(entry.getId());
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, so source must be a QuickSnippet and the
            // other three fields E.c0_2 holders.
            default: {
                QuickSnippet entry = (QuickSnippet) source;
                ((E.c0_2) context).setValue(entry.getTitle());
                ((E.c0_2) config).setValue(entry.getContent());
                ((E.c0_2) contactText).setValue(entry.getId());
                return Unit.INSTANCE;
            }
        }
    }
}
