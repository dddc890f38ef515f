/*
 * Draws a rounded card for the licence gate whose colours depend on active. When active it uses a
 * fixed container colour and a brand highlight border at 35% alpha; otherwise it uses the theme's
 * card background and its outline at 50% alpha. invoke reads the theme colours from the composer,
 * builds the shape, colours and border, then hands ButtonKt.Card a ServiceKey carrying all seven
 * captured values as the card's body. The fields are set once in the constructor and only read
 * during composition.
 */
package app.ui.license;

import theme.AppColors;
import theme.ButtonKt;
import androidx.compose.material3.CardColors;
import theme.LocalAppColors;

import core.Composer;
import core.CompositionLocal;

import graphics.ColorKt;
import graphics.ColorMath;

import android.content.Context;

import com.dradeno.pro.licensing.LicenseStatusSnapshot;
import com.dradeno.pro.licensing.RemoteLicensingConfig;

import foundation.Stroke;
import borders.Strokes;
import functions.ComposeFunction2;
import functions.ActionCallback;
import lambdas.ComposableLambdas;
import palette.BrandColors;
import shape.RoundedShape;
import shape.RoundedShapes;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class LicenseGateContent implements ComposeFunction2 {
    public final boolean active;
    public final boolean contentFlag;
    public final ActionCallback onPrimaryAction;
    public final ActionCallback onSecondaryAction;
    public final RemoteLicensingConfig config;
    public final Context context;
    public final LicenseStatusSnapshot snapshot;

    public LicenseGateContent(Context context, LicenseStatusSnapshot snapshot, RemoteLicensingConfig config, ActionCallback onPrimaryAction, ActionCallback onSecondaryAction, boolean active, boolean contentFlag) {
        this.active = active;
        this.contentFlag = contentFlag;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.config = config;
        this.context = context;
        this.snapshot = snapshot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Nothing changed since the last composition: skip this group
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 18, 0.0F, 2);
            RoundedShape shape = RoundedShapes.of(24);
            composer.startGroup(-718305695);
            // This conditional theme read sits in its own group, so the composer's group structure
            // stays the same whether or not the active branch reads the theme.
            long containerColor = this.active ? ColorKt.fromArgb(4279311406L) : ((AppColors) composer.consume(LocalAppColors.local)).cardBackground;
            composer.endGroup(false);
            CompositionLocal colorsLocal = LocalAppColors.local;
            CardColors colors = ButtonKt.cardColors(containerColor, ((AppColors) composer.consume(colorsLocal)).cardContent, composer, 0, 12);
            float borderWidth = 1;
            composer.startGroup(-718299518);
            long borderBase;
            float alpha;
            // active picks the border base and its alpha together: active gives the highlight at
            // 0.35 and inactive gives the outline at 0.5, and withAlpha merges each pair into one
            // colour.
            if (this.active) {
                borderBase = BrandColors.highlight;
                alpha = 0.35F;
            } else {
                borderBase = ((AppColors) composer.consume(colorsLocal)).outline;
                alpha = 0.5F;
            }
            long borderColor = ColorMath.withAlpha(alpha, borderBase);
            composer.endGroup(false);
            Stroke border = Strokes.of(borderWidth, borderColor);
            // Every field, including both callbacks and contentFlag, goes into the remembered
            // body, so the card's content sees the same values that chose its colours here.
            ButtonKt.Card(modifier, shape, colors, null, border,
                    ComposableLambdas.remember(-1151034221, new ServiceKey(this.context, this.snapshot, this.config, this.onPrimaryAction, this.onSecondaryAction, this.contentFlag, this.active), composer),
                    composer, 196614, 8);
        }
        return Unit.INSTANCE;
    }
}
