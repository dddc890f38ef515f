/*
 * Draws a single text label in the given colour, using the theme's label style, emphasized weight
 * and a padded modifier, unless the composer can skip it.
 */
package app.ui.license;

import theme.AppText;
import theme.AppTextStyles;
import theme.AppThemeKey;

import core.Composer;

import ui.BaseModifier;
import androidx.compose.ui.Modifier;
import fonts.TextWeight;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import functions.ComposeFunction2;

public final class TimedTextContent implements ComposeFunction2 {
    public final String text;
    public final long color;

    public TimedTextContent(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 together with a skipping composer keep the previous label; any other
        // flags redraw it.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextStyle style = ((AppTextStyles) composer.consume(AppThemeKey.local)).labelStyle;
            TextWeight weight = TextWeight.emphasized;
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(BaseModifier.INSTANCE, 10, 4);
            // The text, modifier, colour, weight and style are the values set here; every other
            // position receives zero or null.
            AppText.Text(this.text, modifier, this.color, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 65496);
        }
        return Unit.INSTANCE;
    }
}
