/*
 * Lays paragraph settings over an existing ParagraphAttributes. Each argument either overrides the
 * style's value or, when left at its unset marker, inherits it. merge first checks whether every
 * argument is unset or already equal to the style's value, and if so returns the same instance, so
 * callers can detect "no change" by identity. Only otherwise does it fill each field and build a
 * new ParagraphAttributes.
 */
package text.layout;

import app.factory.CoroutineFactory;
import text.style.AlignValue;
import text.style.HyphenationValue;
import text.style.IndentSpec;
import text.style.LineHeightSpec;
import text.style.MotionSpec;
import text.style.TextMeasureOption;
import text.unit.TextSize;
import text.unit.TextSizeUnit;

public abstract class TextStyleMerger {
    public static final int defaultFlags = 0;

    public static final long defaultSize;

    static {
        TextSizeUnit[] units = TextSize.units;
        defaultSize = TextSize.unset;
    }

    /**
     * Returns {@code style} when every given value is unset or already equal to the style's own;
     * otherwise a new style where each unset value is taken from {@code style}.
     */
    public static final ParagraphAttributes merge(ParagraphAttributes style, int align, int direction, long lineHeight, IndentSpec indent, PlatformParagraphOptions platformOptions, LineHeightSpec lineHeightOptions, int lineBreak, int hyphenation, MotionSpec motion) {
        // The unset marker differs per field: a value matching Integer.MIN_VALUE for align,
        // direction and hyphenation, 0 for lineBreak, null for the object settings, and
        // CoroutineFactory.isUnset for lineHeight. A value equal to the style's own counts as no
        // change, so passing style.align back still returns style itself.
        if ((AlignValue.matches(align, Integer.MIN_VALUE) || AlignValue.matches(align, style.align)) && ((CoroutineFactory.isUnset(lineHeight) || TextSize.equal(lineHeight, style.lineHeight)) && ((indent == null || indent.equals(style.indent)) && ((TextMeasureOption.matches(direction, Integer.MIN_VALUE) || TextMeasureOption.matches(direction, style.direction)) && ((platformOptions == null || platformOptions.equals(style.platformOptions)) && ((lineHeightOptions == null || lineHeightOptions.equals(style.lineHeightOptions)) && ((lineBreak == 0 || lineBreak == style.lineBreak) && ((HyphenationValue.matches(hyphenation, Integer.MIN_VALUE) || HyphenationValue.matches(hyphenation, style.hyphenation)) && (motion == null || motion.equals(style.motion)))))))))) {
            return style;
        }
        // Reached only when some argument differs, and from here each unset argument takes the
        // style's value. Example: with only align set to a value unlike style.align, the result is
        // a new style with that align and the other eight fields copied from style.
        if (CoroutineFactory.isUnset(lineHeight)) {
            lineHeight = style.lineHeight;
        }
        if (indent == null) {
            indent = style.indent;
        }
        if (AlignValue.matches(align, Integer.MIN_VALUE)) {
            align = style.align;
        }
        if (TextMeasureOption.matches(direction, Integer.MIN_VALUE)) {
            direction = style.direction;
        }
        if (platformOptions == null) {
            platformOptions = style.platformOptions;
        }
        if (lineHeightOptions == null) {
            lineHeightOptions = style.lineHeightOptions;
        }
        if (lineBreak == 0) {
            lineBreak = style.lineBreak;
        }
        if (HyphenationValue.matches(hyphenation, Integer.MIN_VALUE)) {
            hyphenation = style.hyphenation;
        }
        if (motion == null) {
            motion = style.motion;
        }
        return new ParagraphAttributes(align, direction, lineHeight, indent, platformOptions, lineHeightOptions, lineBreak, hyphenation, motion);
    }
}
