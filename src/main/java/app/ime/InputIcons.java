/*
 * Supplies two filled 24-by-24 vector icons and one stateless helper: the mapping from an editor's
 * inputType and imeOptions to a FieldProfile. Each icon getter keeps its result in its own static
 * field, so the first call builds the icon and every later call returns that same object. The
 * helper keeps nothing between calls and does not touch the icon fields. (A word-range lookup and a
 * punctuation test once merged in here are kept in InputIconsLibraryParts.java, outside the build.)
 */
package app.ime;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Filled icons built on first use and cached, plus text and input-type
 * helpers.
 */
public abstract class InputIcons {
    public static ImageVector cachedIconC;
    public static ImageVector checkCircleIcon;
    public static ImageVector cachedIconD;
    public static ImageVector emailIcon;

    /** The "Filled.CheckCircle" icon, built once and cached. */
    public static final ImageVector getCheckCircle() {
        // Reading the static field into a local means a non-null cached icon is returned as is,
        // and the build below runs only while the field is still null.
        ImageVector cached = checkCircleIcon;
        if (cached != null) {
            return cached;
        }
        // The icon name and four 24.0 values size a 24 by 24 grid, and every path coordinate below
        // stays inside it.
        c0.e_2 builder = new c0.e_2("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = app.vector.G_2.a;
        X.O_2 fill = new X.O_2(X.q_2.b);
        a3.e_2 path = new a3.e_2(1);
        path.h(12.0F, 2.0F);
        path.b(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
        path.j(4.48F, 10.0F, 10.0F, 10.0F);
        path.j(10.0F, -4.48F, 10.0F, -10.0F);
        path.i(17.52F, 2.0F, 12.0F, 2.0F);
        path.a();
        path.h(10.0F, 17.0F);
        path.g(-5.0F, -5.0F);
        path.g(1.41F, -1.41F);
        path.f(10.0F, 14.17F);
        path.g(7.59F, -7.59F);
        path.f(19.0F, 8.0F);
        path.g(-9.0F, 9.0F);
        path.a();
        c0.e_2.a(builder, path.a, fill);
        // Assigning and returning in one expression stores the built icon, so the null check above
        // short-circuits on every later call.
        return checkCircleIcon = builder.b();
    }

    /** The "Filled.Email" icon, built once and cached. */
    public static final ImageVector getEmail() {
        // Uses the same cache-then-build pattern as getCheckCircle, with its own field, so the two
        // icons never share a cached object.
        ImageVector cached = emailIcon;
        if (cached != null) {
            return cached;
        }
        c0.e_2 builder = new c0.e_2("Filled.Email", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = app.vector.G_2.a;
        X.O_2 fill = new X.O_2(X.q_2.b);
        a3.e_2 path = new a3.e_2(1);
        path.h(20.0F, 4.0F);
        path.f(4.0F, 4.0F);
        path.c(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        path.f(2.0F, 18.0F);
        path.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        path.e(16.0F);
        path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        path.f(22.0F, 6.0F);
        path.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
        path.a();
        path.h(20.0F, 8.0F);
        path.g(-8.0F, 5.0F);
        path.g(-8.0F, -5.0F);
        path.f(4.0F, 6.0F);
        path.g(8.0F, 5.0F);
        path.g(8.0F, -5.0F);
        path.l(2.0F);
        path.a();
        c0.e_2.a(builder, path.a, fill);
        // Both subpaths are added to the builder in one call, so the envelope outline and the flap
        // shape become a single filled icon.
        return emailIcon = builder.b();
    }

    /** The name the setup screen calls getEmail by. */
    public static final ImageVector getEmailIcon() {
        return getEmail();
    }

    /**
     * Field profile implied by an [inputType] and [imeOptions].
     *
     * The low 4 bits of inputType are the type class, {@code inputType & 0xFF0}
     * is the variation, and the 0x80000 / 0x60000 / 0x7000 / 0x1000 / 0x2000
     * literals are the no-suggestions flag, multi-line flags, capitalization
     * bits, and signed / decimal flags respectively. When
     * [autoLayout] is false, every non-password field maps to
     * plain or multi-line text.
     */
    public static FieldProfile keyboardTypeFor(int inputType, int imeOptions, boolean autoLayout) {
        // Only the low byte of imeOptions is kept, which is the editor action; higher option flags
        // never reach the profile.
        int action = imeOptions & 0xFF;
        // inputType 0 has no class at all, so it gets a plain TEXT profile with suggestions on
        // before any bits are decoded.
        if (inputType == 0) {
            return new FieldProfile(FieldType.TEXT, 0, action, false, true, true);
        }
        // For example, 0x21 gives typeClass 1 and variation 0x20, the text class with the e-mail
        // variation.
        int typeClass = inputType & 0xF;
        int variation = inputType & 0xFF0;

        // Detect password / visible-password / web-password / numberPassword.
        boolean isPassword = (typeClass == 1 && (variation == 0x80 || variation == 0xE0 || variation == 0x90))
                || (typeClass == 2 && variation == 0x10);

        // Suggestion, multi-line and capitalization bits are read only for the text class, so
        // numbers, phones and dates keep false, false and 0.
        boolean noSuggestions = false;
        boolean multiLine = false;
        int capFlags = 0;
        if (typeClass == 1) {
            noSuggestions = (inputType & 0x80000) != 0;
            // Either the plain multi-line bit or the IME multi-line bit is enough to set
            // multiLine.
            multiLine = (inputType & 0x60000) != 0;
            capFlags = inputType & 0x7000;
        }

        // Passwords take precedence in both modes.
        if (isPassword) {
            // Passwords always get no capitalization, no multi-line and both trailing flags false,
            // whatever other bits are set.
            return new FieldProfile(FieldType.PASSWORD, 0, action, false, false, false);
        }

        // A number field, inputType 2, yields TEXT here with caps 0 and suggestions on, because
        // noSuggestions is never read outside the text class.
        if (!autoLayout) {
            FieldType type = multiLine ? FieldType.MULTILINE_TEXT : FieldType.TEXT;
            return new FieldProfile(type, typeClass == 1 ? capFlags : 0, action, multiLine, !noSuggestions, true);
        }

        switch (typeClass) {
            case 1: {
                // Text class: URI and e-mail variations get their own
                // profiles.
                if (variation == 0x10) return new FieldProfile(FieldType.URI, 0, action, false, false, true);
                if (variation == 0x20 || variation == 0xD0) {
                    return new FieldProfile(FieldType.EMAIL, 0, action, false, false, true);
                }
                // Multi-line wins over no-suggestions: 0xA0001 (text, multi-line, no suggestions)
                // becomes MULTILINE_TEXT with suggestions off.
                FieldType type = multiLine
                        ? FieldType.MULTILINE_TEXT
                        : noSuggestions ? FieldType.NO_SUGGEST_TEXT : FieldType.TEXT;
                // typeClass is always 1 in this branch, so capFlags is passed on exactly as
                // decoded.
                return new FieldProfile(type, typeClass == 1 ? capFlags : 0, action, multiLine, !noSuggestions, true);
            }
            case 2: {
                // TYPE_CLASS_NUMBER = 2.
                boolean decimal = (inputType & 0x2000) != 0;
                boolean signed = (inputType & 0x1000) != 0;
                // Decimal is tested before signed, so 0x3002 (number, signed and decimal) gives
                // NUMBER_DECIMAL.
                FieldType type = decimal
                        ? FieldType.NUMBER_DECIMAL
                        : signed ? FieldType.NUMBER_SIGNED : FieldType.NUMBER_INT;
                return new FieldProfile(type, 0, action, false, false, false);
            }
            case 3:
                // TYPE_CLASS_PHONE = 3.
                return new FieldProfile(FieldType.PHONE, 0, action, false, false, false);
            case 4:
                // TYPE_CLASS_DATETIME = 4.
                return new FieldProfile(FieldType.DATETIME, 0, action, false, false, false);
            // Any other class, including class 0 with only flag bits set such as 0x1000, gets the
            // same profile as inputType 0.
            default:
                return new FieldProfile(FieldType.TEXT, 0, action, false, true, true);
        }
    }
}
