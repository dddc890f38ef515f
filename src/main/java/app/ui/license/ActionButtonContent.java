/*
 * Draws a close icon tinted with the theme's iconTint and a fixed content description. Both
 * variants render exactly the same icon and differ only as separate shared instances.
 */
package app.ui.license;

import theme.AppColors;
import theme.IconKt;
import theme.LocalAppColors;

import core.Composer;

import style.Glyphs;

import kotlin.Unit;
import functions.ComposeFunction2;

public final class ActionButtonContent implements ComposeFunction2 {
    /**
     * These instances are used by ComposableSingletons. Variant 0 takes the first case, and any
     * other value, such as 1, falls to the default branch.
     */
    public static final ActionButtonContent firstCloseIcon = new ActionButtonContent(0);
    public static final ActionButtonContent secondCloseIcon = new ActionButtonContent(1);
    public final int variant;

    public ActionButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // With flags of 2 the low two bits equal 2, so the icon is skipped when the
                // composer is skipping. With flags of 3 the check fails and the icon is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.Icon(Glyphs.close(), "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8", null,
                            ((AppColors) composer.consume(LocalAppColors.local)).iconTint, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon(Glyphs.close(), "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8", null,
                            ((AppColors) composer2.consume(LocalAppColors.local)).iconTint, composer2, 48, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
