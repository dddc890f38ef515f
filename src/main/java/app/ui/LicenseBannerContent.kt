/*
 * Builds the body of a license banner card. It lays out a padded column with a header row (logo,
 * title, subtitle and status badge), a notes line, a license status box, an animated message area,
 * a ready notice, the overlay button and, near the end of a trial, an expiry warning. The
 * bubbleOn flag changes colours, picks the button action and hides the notice. permissions
 * decides the notice and whether the button is enabled, and licenseStatus drives both the status
 * box and the warning. Three nested nodes are opened with the same call sequence and each has one
 * later composer.p(true) in reverse order, so adding or removing a node means changing both sides.
 */
package app.ui

import B.Y1_2
import B.g2_2
import B.i1_2
import B.m2_2
import B.n2_2
import core.CompositionLocal
import app.ui.ActionButtonContent
import androidx.compose.foundation.layout.FillElement
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import app.setup.OverlayState
import theme.AppColors
import androidx.compose.ui.text.font.FontWeight

/**
 * The constructor values are read only inside c. onStopBubble and onStartBubble are the two
 * candidate button actions, pulse goes to the status badge, and onOpenLicense goes to the license
 * status box.
 */
class LicenseBannerContent(
    val message: String,
    val permissions: OverlayState,
    val bubbleOn: Boolean,
    val onStopBubble: u3.a_2,
    val onStartBubble: u3.a_2,
    val licenseStatus: LicenseStatusSnapshot,
    val pulse: l.G_2,
    val onOpenLicense: u3.a_2,
) : u3.f_2 {
    /**
     * Casts its three untyped arguments and returns Unit. It either takes the composer.M() path or
     * builds the whole layout top to bottom.
     */
    override fun c(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val cardScope = scope as q.u_2
        val composer = composerArg as E.p_2
        val changedBits = (changedArg as Number).toInt()
        // Only the bits in 0x11 are tested. For example, changedBits 16 gives 16 and composer.y()
        // is then consulted, while 17 gives 17, so the layout is rebuilt.
        if ((changedBits and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            val modifier = Q.l_2.a
            // The 18f padding surrounds every child of the outer column.
            val paddedModifier = androidx.compose.foundation.layout.b_2.f(modifier, 18f)
            // The value 12f is reused for the column spacing, the logo corner radius, the gap
            // after the logo and the status box corners.
            val spacing = 12f
            val arrangement = q.j_2.g(spacing)
            val horizontalAlignment = Q.b_2.q
            // Outer column node: measure policy, locals, key hash, modifier
            val columnPolicy = q.r_2.a(arrangement, horizontalAlignment, composer, 6)
            val groupId = composer.P_3
            val localsRef = composer.m()
            val materialized = Q.a_2.d(composer, paddedModifier)
            val nodeFactory = o0.j_2.b
            composer.T()
            // When composer.O_3 is set, nodeFactory goes to composer.l; otherwise composer.c0()
            // runs. The same flag forces the key hash step below.
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.c0()
            }
            val setMeasurePolicy = o0.j_2.f
            E.d_2.P(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = o0.j_2.e
            E.d_2.P(composer, localsRef, setLocalMap)
            val setKeyHash = o0.j_2.g
            // The key hash is written when composer.O_3 is set or when composer.H() no longer
            // equals groupId.
            if (composer.O_3 || composer.H() != groupId) {
                i.q_2.h(groupId, composer, groupId, setKeyHash)
            }
            val setModifier = o0.j_2.d
            E.d_2.P(composer, materialized, setModifier)

            // Header row: logo, title column and status badge
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val verticalAlignment = Q.b_2.o
            val rowPolicy = q.Z_2.b(q.j_2.a, verticalAlignment, composer, 48)
            val rowGroupId = composer.P_3
            val rowLocals = composer.m()
            val rowModifier = Q.a_2.d(composer, fillWidth)
            composer.T()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.c0()
            }
            E.d_2.P(composer, rowPolicy, setMeasurePolicy)
            E.d_2.P(composer, rowLocals, setLocalMap)
            if (composer.O_3 || composer.H() != rowGroupId) {
                i.q_2.h(rowGroupId, composer, rowGroupId, setKeyHash)
            }
            E.d_2.P(composer, rowModifier, setModifier)
            val rowScope = q.c0_2.a
            // The logo is sized 44f, given 12f rounded corners and a fixed background colour.
            g0.c_2.d(
                X1.a_2.Y(2131099676, composer), "App Logo",
                androidx.compose.foundation.a_2.b(
                    a.a_2.j(androidx.compose.foundation.layout.c_2.h(modifier, 44f), t.e_2.b(spacing)),
                    X.H_2.d(4278848313L), X.H_2.a_3
                ),
                null, null, 0.0f, null, composer, 48, 120
            )
            // Adds a 12f gap between the logo and the title column.
            q.c_2.a(composer, androidx.compose.foundation.layout.c_2.k(spacing))
            val bxBack = rowScope.a(modifier, true)
            val textPolicy = q.r_2.a(q.j_2.c, horizontalAlignment, composer, 0)
            val textGroupId = composer.P_3
            val textLocals = composer.m()
            val textModifier = Q.a_2.d(composer, bxBack)
            composer.T()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.c0()
            }
            E.d_2.P(composer, textPolicy, setMeasurePolicy)
            E.d_2.P(composer, textLocals, setLocalMap)
            if (composer.O_3 || composer.H() != textGroupId) {
                i.q_2.h(textGroupId, composer, textGroupId, setKeyHash)
            }
            E.d_2.P(composer, textModifier, setModifier)
            val typography: CompositionLocal = n2_2.a
            // The title and subtitle styles are both read from the same typography local.
            val titleStyle = (composer.k(typography) as m2_2).h
            val bold = FontWeight.Bold
            val white = X.q_2.c
            g2_2.b(
                "IS AI Voice Writing", null, white, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 196998, 0, 65498
            )
            val subtitleStyle = (composer.k(typography) as m2_2).o
            val muted = AppColors.Muted
            g2_2.b(
                "\u09b8\u09cd\u09ae\u09be\u09b0\u09cd\u099f \u098f\u0986\u0987 \u09ad\u09df\u09c7\u09b8 \u099f\u09be\u0987\u09aa\u09bf\u0982 \u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae",
                null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer,
                390, 0, 65530
            )
            // Closes the title column, which was the innermost of the three nodes.
            composer.p(true)

            val cardShape = t.e_2.a()
            // When bubbleOn, the card uses Accent at 0.22 with a Success border; otherwise it
            // uses white at 0.12 with a white 0.25 border.
            val bannerBg = if (bubbleOn) X.q_2.b(0.22f, AppColors.Accent) else X.q_2.b(0.12f, white)
            val borderWidth = 1f
            // The badge receives pulse and bubbleOn, so it reflects the same state as the
            // button below.
            Y1_2.a(
                null, cardShape, bannerBg, 0L, 0.0f, 0.0f,
                Z1.e_2.a(borderWidth, if (bubbleOn) AppColors.Success else X.q_2.b(0.25f, white)),
                M.g_2.b(2067942379, StatusBadgeContent(1, pulse, bubbleOn), composer),
                composer, 12582912, 57
            )
            // Closes the header row. From here on, children go into the outer column.
            composer.p(true)

            val notesStyle = (composer.k(typography) as m2_2).l
            g2_2.b(
                "\u098f\u09b2\u09cb\u09ae\u09c7\u09b2\u09cb \u0995\u09a5\u09be \u09ac\u09b2\u09c1\u09a8, Gemini AI \u09a6\u09bf\u09df\u09c7 \u09b6\u09a4\u09ad\u09be\u0997 \u09b6\u09c1\u09a6\u09cd\u09a7 \u0993 \u0997\u09cb\u099b\u09be\u09a8\u09cb \u09b2\u09c7\u0996\u09be \u0987\u09a8\u09b8\u09cd\u099f\u09cd\u09af\u09be\u09a8\u09cd\u099f \u09ac\u09b8\u09bf\u09df\u09c7 \u09a6\u09bf\u09a8",
                null, X.q_2.b(0.88f, white), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                notesStyle, composer, 390, 0, 65530
            )
            // The status box shows licenseStatus and offers onOpenLicense inside a bordered full-width
            // surface.
            Y1_2.a(
                fillWidth, t.e_2.b(spacing), X.q_2.b(0.12f, white), 0L, 0.0f, 0.0f,
                Z1.e_2.a(borderWidth, X.q_2.b(0.45f, AppColors.Border)),
                M.g_2.b(1384796103, LicenseStatusContent(licenseStatus, onOpenLicense), composer),
                composer, 14156166, 56
            )
            val text = message
            // The message area is visible only when message has a non-whitespace character. Both
            // an empty string and one made only of spaces keep it hidden.
            androidx.compose.animation.a_2.c(
                !text.isBlank(), null, null, null, null,
                M.g_2.b(853079364, ActionButtonContent(text, 1), composer),
                composer, 1572870
            )

            // Ready notice when all permissions are granted and the overlay is not active yet
            composer.R(-966763979)
            val overlayGranted = permissions.overlayGranted
            val micGranted = permissions.micGranted
            // All three conditions are needed. For example, an overlay grant with no mic grant
            // hides the notice, and so does bubbleOn being true.
            if (overlayGranted && micGranted && !bubbleOn) {
                val noticeStyle = (composer.k(typography) as m2_2).n
                g2_2.b(
                    "\u2705 \u09b8\u09ac \u09ae\u09c2\u09b2 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u2014 \u09a8\u09bf\u099a\u09c7\u09b0 \u09ac\u09be\u099f\u09a8\u09c7 \u099f\u09cd\u09af\u09be\u09aa \u0995\u09b0\u09c7 \u09ad\u09be\u09b8\u09ae\u09be\u09a8 \u09ac\u09be\u099f\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
                    null, AppColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    noticeStyle, composer, 390, 0, 65530
                )
            }
            // Pairs with the composer.R call before the ready notice, whether or not the notice
            // was emitted.
            composer.p(false)
            // The same bubbleOn flag selects both the action and the colour pair below, so they
            // cannot disagree.
            val onTap: u3.a_2 = if (bubbleOn) onStopBubble else onStartBubble
            // Because && binds tighter than ||, bubbleOn alone enables the button. Otherwise
            // both grants are required, so bubbleOn false, overlay true and mic false gives a
            // disabled button.
            val enabled = bubbleOn || permissions.overlayGranted && micGranted
            val buttonShape = t.e_2.b(14f)
            // The first two colours switch on bubbleOn, and the last two are fixed white
            // shades.
            val buttonColors = B.q_2.a(
                if (bubbleOn) AppColors.ActiveButton else muted,
                if (bubbleOn) white else X.H_2.d(4280226816L),
                X.q_2.b(0.14f, white),
                X.q_2.b(0.55f, white),
                composer, 0
            )
            // The button fills the width at 48f height, and its label also reads permissions and
            // bubbleOn.
            i1_2.b(
                onTap, androidx.compose.foundation.layout.c_2.c(fillWidth, 48f), enabled, buttonShape, buttonColors,
                null, null, null, null,
                M.g_2.b(564056668, OverlayButtonLabel(0, permissions, bubbleOn), composer),
                composer, 805306416, 480
            )

            // Trial expiry warning for the last two days
            composer.R(-966712622)
            // The warning appears only for TRIAL_ACTIVE. remainingDays 2 shows it and 3 hides it;
            // zero or negative values also pass the check.
            if (licenseStatus.accessState == LicenseAccessState.TRIAL_ACTIVE && licenseStatus.remainingDays <= 2) {
                Y1_2.a(
                    fillWidth, t.e_2.b(10f), X.H_2.c(872388608), 0L, 0.0f, 0.0f,
                    Z1.e_2.a(borderWidth, X.H_2.d(4294948685L)),
                    M.g_2.b(1417777561, LicenseStatusMessage(licenseStatus, 2), composer),
                    composer, 14156166, 56
                )
            }
            // Pairs with the composer.R call before the trial warning.
            composer.p(false)
            // Closes the outer column opened at the start of the else branch.
            composer.p(true)
        }
        return Unit
    }
}

/**
 * ActionButtonContent(text, 1) above names the animated message box, which TextButtonContent holds (its
 * kind 1 is the bordered message box in an AnimatedVisibility scope).
 */
private operator fun ActionButtonContent.invoke(label: String, kind: Int) = app.ui.license.TextButtonContent(label, kind)
