/*
 * Draws two selectable chips for the REFINE and NORMAL values of modeState, plus a caption when
 * selectorEnabled is false. Each chip's click handler is a SelectAction handed to composer.Z, and
 * darkTheme chooses between two colour pairs.
 */
package app.ui

import androidx.compose.runtime.State
import app.common.AppHelpers
import app.theme.AppColors
import app.voice.ModeType

class ModeSelectorContent(
    @JvmField val darkTheme: Boolean,
    @JvmField val selectorEnabled: Boolean,
    @JvmField val modeState: E.c0_2,
) : u3.f_2 {

    override fun c(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as E.p_2
        val changed = (changedArg as Number).toInt()
        // With changed 16 and composer.y() true, the chips are replaced by composer.M(); with 17
        // they are always drawn.
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            val mode: State<Any?> = modeState
            val refineSelected = mode.value as ModeType == ModeType.REFINE
            composer.R(-966506304)
            var refineClick = composer.H()
            val empty: E.W_2 = E.l_2.a
            // SelectAction(2) is built only when composer.H() returned the E.l_2.a marker, with no
            // extra key check. The normal chip repeats this with SelectAction(3) under its own
            // group key.
            if (refineClick === empty) {
                refineClick = SelectAction(2)
                composer.Z(refineClick)
            }
            val onRefine = refineClick as u3.a_2
            composer.p(false)
            val refineLabel: M.b_2 = UiSingletons.refineChipLabel
            val refineTint = X.q_2.b(0.22f, AppColors.RefineTint)
            // darkTheme picks AppColors.Accent over AppColors.Muted here, and
            // AppColors.NormalAccent over a fixed colour value for the normal chip.
            val accent = darkTheme
            B.S_2.c(
                refineSelected, onRefine, refineLabel, null, false, null, null, null,
                B.h0_2.a(refineTint, if (accent) AppColors.Accent else AppColors.Muted, composer), null, null,
                null, composer, 432, 0, 3832,
            )
            val normalSelected = mode.value as ModeType == ModeType.NORMAL
            composer.R(-966487904)
            var normalClick = composer.H()
            if (normalClick === empty) {
                normalClick = SelectAction(3)
                composer.Z(normalClick)
            }
            val onNormal = normalClick as u3.a_2
            composer.p(false)
            B.S_2.c(
                normalSelected, onNormal, UiSingletons.normalChipLabel, null, false, null, null, null,
                B.h0_2.a(X.q_2.b(0.2f, AppColors.NormalTint), if (accent) AppColors.NormalAccent else X.H_2.d(4286204672L), composer),
                null, null, null, composer,
                432, 0, 3832,
            )
            if (!selectorEnabled) {
                AppHelpers.TextCaption(
                    "\u0985\u09ab\u09b2\u09be\u0987\u09a8 \u09ae\u09cb\u09a1 (\u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae \u09ad\u09df\u09c7\u09b8)",
                    false,
                    composer,
                    54,
                )
            }
        }
        return Unit
    }
}
