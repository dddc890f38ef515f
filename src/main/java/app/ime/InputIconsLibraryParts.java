/*
 * Library code that was merged into InputIcons: foundation's text-direction lookup for an offset of
 * a text layout, and its punctuation test on a code point. No app code reaches it; the real
 * libraries serve these. Kept here unchanged, out of the build (pom excluded.sources), inside the
 * class it came from.
 */
package app.ime;

public abstract class InputIcons {
    /**
     * Uses the offset-level lookup when a neighbouring offset lies on the
     * same line as [offset], otherwise the line-level one.
     */
    public static final I0.h_2 getWordRangeAt(text.layout.G_2 layout, int offset) {
        text.layout.F_2 input = layout.a_3;
        // Empty text skips the neighbour checks and always falls back to layout.i, so layout.e is
        // never called on empty input.
        if (input.a_3.a.length() != 0) {
            int line = layout.e(offset);
            // On text "ab" at offset 2 (the end), offset is not 0, so offset 1 is compared; if it
            // is on the same line, the first branch wins. At offset 0 only the right neighbour is
            // checked, and at the end offset only the left one, so the probes never leave 0 to
            // length.
            if ((offset != 0 && line == layout.e(offset - 1))
                    || (offset != input.a_3.a.length()
                            && line == layout.e(offset + 1))) {
                return layout.a(offset);
            }
        }
        return layout.i(offset);
    }

    public static boolean isPunctuationType(int codePoint) {
        // The seven values are Character's general categories for connector, dash, start, end,
        // other, initial-quote and final-quote punctuation, so letters, digits, spaces and symbols
        // such as '+' or '$' return false.
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }
}
