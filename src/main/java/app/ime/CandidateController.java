/*
 * Builds the clipboard panel's chips and dividers on the input method service's context and
 * narrows clipboard lists by filterMode. dp turns every size used by createChip into pixels from
 * the screen density. filterMode starts at 0, which keeps every item; PopupAction and
 * SetModeAction write it and then run their callbacks, so filter must be called after them to see
 * the new mode.
 */
package app.ime;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.pro.ime.VoiceInputMethodService;

import app.clipboard.ClipboardItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Builds chips and dividers for the clipboard panel and filters its items by mode. */
public final class CandidateController {
    public final VoiceInputMethodService service;
    public final ServiceStringFunction commitText;
    public final ServiceThunk onBackspace;
    public final ServiceThunk onEnter;
    public final ServiceThunk onDismiss;
    public boolean expanded;
    /**
     * 0 keeps everything; 1, 2 and 3 select pinned, link-like and digit-bearing items. It is
     * written from outside and read only by filter.
     */
    public int filterMode;

    public CandidateController(VoiceInputMethodService service, ServiceStringFunction commitText, ServiceThunk onBackspace, ServiceThunk onEnter, ServiceThunk onDismiss) {
        this.service = service;
        this.commitText = commitText;
        this.onBackspace = onBackspace;
        this.onEnter = onEnter;
        this.onDismiss = onDismiss;
        KeyboardTheme keyboardTheme = CollectionsKt.first(ThemePresets.themes);
    }

    /**
     * Every size goes through dp, so at density 2.0 the 10 and 5 dp padding becomes 20 and 10
     * pixels and the corner radius becomes 28 pixels.
     */
    public final TextView createChip(String text, int backgroundColor, int textColor, u3.a_2 onClick) {
        TextView chip = new TextView(this.service);
        chip.setText(text);
        chip.setTextSize(12.0f);
        // Style 1 is Typeface.BOLD, applied to the default family because the typeface argument is
        // null.
        chip.setTypeface(null, 1);
        chip.setTextColor(textColor);
        chip.setPadding(dp(10), dp(5), dp(10), dp(5));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp(14));
        gradientDrawable.setColor(backgroundColor);
        chip.setBackground(gradientDrawable);
        // Kind 0 runs onClick directly, with no haptic feedback.
        chip.setOnClickListener(new HapticClickListener(onClick, 0));
        return chip;
    }

    /** Converts a dp value to pixels. */
    public final int dp(int value) {
        // The cast truncates toward zero, so 5 dp at density 1.5 gives 7 pixels, not 8.
        return (int) (value * this.service.getResources().getDisplayMetrics().density);
    }

    /**
     * Filters clipboard items: mode 1 keeps pinned items, mode 2 items
     * matched on "http", "www." or "@", mode 3 items containing a digit;
     * any other mode keeps the list as it is.
     */
    public final List filter(List list) {
        // Each mode branch builds a fresh list in input order and leaves the argument untouched,
        // while unknown modes return the very same list object.
        int mode = this.filterMode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    return list;
                } else {
                    ArrayList withDigits = new ArrayList<>();
                    for (Object item : list) {
                        String text = ((ClipboardItem) item).text;
                        // The break stops at the first digit, so an item with several digits is
                        // added only once; empty text never matches.
                        for (int index = 0; index < text.length(); index++) {
                            if (Character.isDigit(text.charAt(index))) {
                                withDigits.add(item);
                                break;
                            }
                        }
                    }
                    list = withDigits;
                }
            } else {
                ArrayList<Object> links = new ArrayList<>();
                for (Object item : list) {
                    ClipboardItem clipboardItem = (ClipboardItem) item;
                    // An item that passes any of the three checks falls through to the add, and
                    // only items failing all three are skipped by continue.
                    if (!C3.h_2.h0(clipboardItem.text, "http", true)) {
                        String text = clipboardItem.text;
                        if (!C3.h_2.h0(text, "www.", true) && !C3.h_2.h0(text, "@", false)) {
                            continue;
                        }
                    }
                    links.add(item);
                }
                list = links;
            }
        } else {
            // A null-free list of ClipboardItem is required here as in the other branches, since
            // every element is cast without a check.
            ArrayList pinnedItems = new ArrayList<>();
            for (Object item : list) {
                if (((ClipboardItem) item).pinned) {
                    pinnedItems.add(item);
                }
            }
            list = pinnedItems;
        }
        return list;
    }

    /**
     * The height is one raw pixel, not scaled by dp, and width is used as given, so callers pass
     * pixels or a LayoutParams constant such as MATCH_PARENT.
     */
    public final View createDivider(int width) {
        View view = new View(this.service);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
        return view;
    }
}
