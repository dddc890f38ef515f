/*
 * Supplies the inner content of a button row as an object that plays the role of a three-argument
 * row-content function, taking the row scope, the composer and change flags. Each call first
 * checks whether composition can be skipped, then branches on the integer variant. Depending on
 * the variant, it emits a label alone, or a leading icon, a fixed gap and a label, sometimes
 * followed by a second gap and a trailing icon. Two leading icons are vector paths built on first
 * use and stored in static cache fields, so later compositions reuse them. The companion keeps one
 * shared instance per variant.
 */
package app.ui.license

import androidx.compose.foundation.layout.c_2
import icons.CallIcon
import app.ime.InputIcons
import app.ime.KeyboardUtils
import androidx.compose.foundation.layout.RowScope
import layout.Spacers
import material.AppTextStyles
import material.AppThemeKey
import material.IconKt
import material.TextKt
import paths.PathBuilder
import core.Composer
import symbols.LanguageIcon
import symbols.LinkIcons
import ui.Modifier
import app.vector.IconDefaults
import app.vector.ImageVectorBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * The variant is fixed at construction and read on every invocation, so one instance always
 * renders the same layout; values 0 to 6 each have their own branch, and every other value,
 * including 7 and negatives, falls through to the else branch.
 */
class SupportButtonContent(@JvmField val variant: Int) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Emits children in call order into the surrounding row, so the sequence of icon, spacer and
     * text calls inside each branch is also their on-screen order from start to end.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The same companion instance is the starting modifier for every icon in the branches
        // below; only the size argument passed alongside it differs.
        val modifier = Modifier.Companion
        // Nothing changed since the last composition: reuse the previous content.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Every branch emits at least one text call, and the branches that show icons always place
        // a spacer between an icon and the text next to it.
        when (variant) {
            0 -> {
                // Unlike variants 1 to 3, this label passes null for its style argument, so it
                // gets whatever default the text function applies.
                TextKt.Text(
                    "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                )
            }
            1 -> {
                // Builds the call icon once and caches it.
                var icon = CallIcon.cached
                // The icon is built only while the static cache is null; once stored, every later
                // composition and every instance with variant 1 reuses the same vector instead of
                // rebuilding the path.
                if (icon == null) {
                    // Declares a 24 by 24 canvas with a matching viewport, so the path coordinates
                    // below are in the same 0 to 24 units as the drawn size.
                    val builder = ImageVectorBuilder("Filled.Call", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = IconDefaults.defaultFillType
                    val fill = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder(1)
                    // Relative commands are offsets from the current point. For example, starting
                    // at (20.01, 15.38), the next curve ends at (20.01 - 3.53, 15.38 - 0.56) =
                    // (16.48, 14.82), and the one after ends at (16.48 - 1.01, 14.82 + 0.24) =
                    // (15.47, 15.06).
                    pathBuilder.moveTo(20.01f, 15.38f)
                    pathBuilder.curveToRelative(-1.23f, 0.0f, -2.42f, -0.2f, -3.53f, -0.56f)
                    pathBuilder.curveToRelative(-0.35f, -0.12f, -0.74f, -0.03f, -1.01f, 0.24f)
                    pathBuilder.lineToRelative(-1.57f, 1.97f)
                    pathBuilder.curveToRelative(-2.83f, -1.35f, -5.48f, -3.9f, -6.89f, -6.83f)
                    pathBuilder.lineToRelative(1.95f, -1.66f)
                    pathBuilder.curveToRelative(0.27f, -0.28f, 0.35f, -0.67f, 0.24f, -1.02f)
                    pathBuilder.curveToRelative(-0.37f, -1.11f, -0.56f, -2.3f, -0.56f, -3.53f)
                    pathBuilder.curveToRelative(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
                    pathBuilder.horizontalLineTo(4.19f)
                    pathBuilder.curveTo(3.65f, 3.0f, 3.0f, 3.24f, 3.0f, 3.99f)
                    pathBuilder.curveTo(3.0f, 13.28f, 10.73f, 21.0f, 20.01f, 21.0f)
                    pathBuilder.curveToRelative(0.71f, 0.0f, 0.99f, -0.63f, 0.99f, -1.18f)
                    pathBuilder.verticalLineToRelative(-3.45f)
                    pathBuilder.curveToRelative(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
                    pathBuilder.close()
                    // The path nodes only reach the vector builder here, so every path command
                    // must come before this call; the whole outline is filled with the single
                    // solid brush created above.
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill)
                    icon = builder.build()
                    // Storing the built vector is what makes the null check above skip the rebuild
                    // on the next composition.
                    CallIcon.cached = icon
                }
                // The cached vector is used whether it was just built or read from the cache, so
                // both paths draw the same icon.
                IconKt.Icon(icon, null, c_2.h(modifier, 16), 0L, composer, 432, 8)
                Spacers.spacer(composer, c_2.k(6))
                // The style comes from the composer's current theme value and is cast to the
                // styles type; if something other than that type were provided under the key, the
                // cast would throw.
                TextKt.Text(
                    "\u09e6\u09e7\u09ed\u09e6\u09e6-\u09e6\u09e6\u09e6\u09e6\u09e6\u09e6", null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(AppThemeKey.appTextStyles) as AppTextStyles).labelStyle, composer,
                    6, 0, 65534
                )
            }
            // Label-only variant that uses the themed label style, unlike variants 0 and 5 and the
            // else branch, which pass no style.
            2 -> {
                TextKt.Text(
                    "\uD83D\uDCAC WhatsApp", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composer.consume(AppThemeKey.appTextStyles) as AppTextStyles).labelStyle, composer,
                    6, 0, 65534
                )
            }
            3 -> {
                // Same leading-icon, gap and label shape as variant 1, but the icon comes from a
                // shared getter instead of a locally built, cached path.
                IconKt.Icon(InputIcons.getEmailIcon(), null, c_2.h(modifier, 16), 0L, composer, 432, 8)
                Spacers.spacer(composer, c_2.k(6))
                TextKt.Text(
                    "\u0987\u09ae\u09c7\u0987\u09b2", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.consume(AppThemeKey.appTextStyles) as AppTextStyles).labelStyle,
                    composer, 6, 0, 65534
                )
            }
            4 -> {
                // Builds the language icon once and caches it.
                var icon = LanguageIcon.cached
                // Same build-once rule as the call icon, but with its own static cache field, so
                // the two vectors never overwrite each other.
                if (icon == null) {
                    val builder = ImageVectorBuilder("Filled.Language", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = IconDefaults.defaultFillType
                    val fill = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder(1)
                    // The outline is made of several subpaths, each opened with a move and ended
                    // with close, and all of them go into one path and one fill.
                    pathBuilder.moveTo(11.99f, 2.0f)
                    pathBuilder.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    // A reflective curve mirrors the previous second control point through the
                    // current point. For example, after the curve ending at (2, 12) with control
                    // (2, 6.48), the implied first control is (2, 17.52), and the relative end
                    // (4.47 + 2... no: 2 + 9.99, 12 + 10) lands at (11.99, 22).
                    pathBuilder.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                    pathBuilder.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(18.92f, 8.0f)
                    pathBuilder.horizontalLineToRelative(-2.95f)
                    pathBuilder.curveToRelative(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f)
                    pathBuilder.curveToRelative(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f)
                    pathBuilder.close()
                    pathBuilder.moveTo(12.0f, 4.04f)
                    pathBuilder.curveToRelative(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f)
                    pathBuilder.horizontalLineToRelative(-3.82f)
                    pathBuilder.curveToRelative(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f)
                    pathBuilder.close()
                    pathBuilder.moveTo(4.26f, 14.0f)
                    pathBuilder.curveTo(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f)
                    pathBuilder.reflectiveCurveToRelative(0.1f, -1.36f, 0.26f, -2.0f)
                    pathBuilder.horizontalLineToRelative(3.38f)
                    pathBuilder.curveToRelative(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f)
                    pathBuilder.curveToRelative(0.0f, 0.68f, 0.06f, 1.34f, 0.14f, 2.0f)
                    // Draws an explicit line back to this subpath's start point before close, so
                    // the shape ends exactly where it began.
                    pathBuilder.lineTo(4.26f, 14.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(5.08f, 16.0f)
                    pathBuilder.horizontalLineToRelative(2.95f)
                    pathBuilder.curveToRelative(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f)
                    pathBuilder.curveToRelative(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f)
                    pathBuilder.close()
                    pathBuilder.moveTo(8.03f, 8.0f)
                    pathBuilder.lineTo(5.08f, 8.0f)
                    pathBuilder.curveToRelative(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f)
                    pathBuilder.curveTo(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(12.0f, 19.96f)
                    pathBuilder.curveToRelative(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f)
                    pathBuilder.horizontalLineToRelative(3.82f)
                    pathBuilder.curveToRelative(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f)
                    pathBuilder.close()
                    pathBuilder.moveTo(14.34f, 14.0f)
                    pathBuilder.lineTo(9.66f, 14.0f)
                    pathBuilder.curveToRelative(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f)
                    pathBuilder.curveToRelative(0.0f, -0.68f, 0.07f, -1.35f, 0.16f, -2.0f)
                    pathBuilder.horizontalLineToRelative(4.68f)
                    pathBuilder.curveToRelative(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f)
                    pathBuilder.curveToRelative(0.0f, 0.68f, -0.07f, 1.34f, -0.16f, 2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(14.59f, 19.56f)
                    pathBuilder.curveToRelative(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f)
                    pathBuilder.horizontalLineToRelative(2.95f)
                    pathBuilder.curveToRelative(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f)
                    pathBuilder.close()
                    pathBuilder.moveTo(16.36f, 14.0f)
                    pathBuilder.curveToRelative(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f)
                    pathBuilder.curveToRelative(0.0f, -0.68f, -0.06f, -1.34f, -0.14f, -2.0f)
                    pathBuilder.horizontalLineToRelative(3.38f)
                    pathBuilder.curveToRelative(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(-0.1f, 1.36f, -0.26f, 2.0f)
                    pathBuilder.horizontalLineToRelative(-3.38f)
                    pathBuilder.close()
                    // All ten subpaths are added together here, after the last close; anything
                    // added to the path builder after this line would not appear in the icon.
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill)
                    icon = builder.build()
                    LanguageIcon.cached = icon
                }
                // This leading icon is drawn at a larger size than the call and email icons and is
                // followed by a wider gap.
                IconKt.Icon(icon, null, c_2.h(modifier, 18), 0L, composer, 432, 8)
                Spacers.spacer(composer, c_2.k(8))
                // This text passes a font weight argument and a different set of trailing flag
                // values from the themed labels above, instead of a style read from the theme.
                TextKt.Text(
                    "company.example \u2014 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7 \u0993 \u0986\u09b0\u0993 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8",
                    null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196614, 0, 131038
                )
                // This second spacer sits between the label and the trailing icon, so this branch
                // lays out as icon, gap, text, gap, icon.
                Spacers.spacer(composer, c_2.k(6))
                // The trailing icon comes from a shared getter, so this branch and variant 6 show
                // the same glyph after their labels.
                IconKt.Icon(LinkIcons.getTrailingIcon(), null, c_2.h(modifier, 15), 0L, composer, 432, 8)
            }
            // Text-only variant that uses the same weighted, unstyled text call as variant 4's
            // label.
            5 -> {
                TextKt.Text(
                    "\u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09a6\u09c7\u0996\u09c1\u09a8 \u0993 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09c1\u09a8",
                    null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196614, 0, 131038
                )
            }
            // Mirrors variant 4's layout with a leading icon, an 8-unit gap, weighted text, a
            // 6-unit gap and the shared trailing icon, but the leading icon comes from a getter
            // instead of a cached path.
            6 -> {
                IconKt.Icon(KeyboardUtils.getForumIcon(), null, c_2.h(modifier, 18), 0L, composer, 432, 8)
                Spacers.spacer(composer, c_2.k(8))
                TextKt.Text(
                    "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u0995\u09b0\u09c1\u09a8",
                    null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196614, 0, 131038
                )
                Spacers.spacer(composer, c_2.k(6))
                IconKt.Icon(LinkIcons.getTrailingIcon(), null, c_2.h(modifier, 15), 0L, composer, 432, 8)
            }
            else -> {
                // Catches 7 and any other unmatched variant, so an out-of-range value still
                // renders this label instead of failing.
                TextKt.Text(
                    "\uD83D\uDCAC WhatsApp-\u098f \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09a8\u09bf\u09a8",
                    null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196614, 0, 131038
                )
            }
        }
    }

    /**
     * One shared instance per variant, so callers can pass the same object on each composition
     * instead of allocating a new one.
     */
    companion object {
        /**
         * Exposed as a static field, so Java callers can read it without going through the
         * companion.
         */
        @JvmField
        val CLOSE = SupportButtonContent(0)

        @JvmField
        val CALL = SupportButtonContent(1)

        @JvmField
        val WHATSAPP = SupportButtonContent(2)

        @JvmField
        val EMAIL = SupportButtonContent(3)

        @JvmField
        val WEBSITE = SupportButtonContent(4)

        @JvmField
        val PACKAGES = SupportButtonContent(5)

        @JvmField
        val SUPPORT_GROUP = SupportButtonContent(6)

        /**
         * The only predefined instance that reaches the else branch; any other variant of 7 or
         * more would render the same content.
         */
        @JvmField
        val WHATSAPP_SUPPORT = SupportButtonContent(7)
    }
}
