/*
 * Renders several settings controls from one observable value, with kind picking the control.
 * Kinds 0, 1 and 3 emit rows of selectable chips. Their click handlers are OptionAction or
 * IndexedAction objects handed to composer.Z, labelled with OptionLabelContent for kind 0 and with
 * LabelContent otherwise. The remaining kinds render a single text whose wording follows the
 * value. Each kind expects selectedState.value to hold a different type, so a mismatched pairing
 * fails its cast.
 */
package app.ui

import B.g2_2
import app.bengali.AiWritingMode

/**
 * selectedState.value must be an AiWritingMode for kind 0, a Number for kinds 1 and 3, a non-null
 * String for kind 2, a nullable String for kinds 4 and 5, and a Boolean for any other kind.
 */
class SettingsOptionsContent(
    @JvmField val selectedState: E.c0_2,
    @JvmField val kind: Int,
) : u3.f_2 {

    override fun c(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                // With changed 16 and composer.y() true, the chips are replaced by composer.M();
                // every kind below repeats this test.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // There is one chip per AiWritingMode entry, in declaration order, and only
                    // the entry equal to selectedState.value is shown as selected.
                    for (option in AiWritingMode.entries) {
                        val selected = selectedState.value as AiWritingMode == option
                        // The group key is the same on every pass of the loop. The handler is
                        // rebuilt only when composer.f(option) is true or composer.H() returned
                        // the E.l_2.a marker, so each new OptionAction captures that chip's own
                        // option.
                        composer.R(-1440981943)
                        val optionChanged = composer.f(option)
                        var click = composer.H()
                        if (optionChanged || click === E.l_2.a) {
                            click = OptionAction(option, 2)
                            composer.Z(click)
                        }
                        val onClick = click as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(-1932154882, OptionLabelContent(option, 0), composer), null, false, null, null, null,
                            null, null, null, null, composer, 384, 0, 4088,
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Values 0 to 2 map to fixed labels. A selectedState value of 2 selects the
                    // third chip, and a value outside 0 to 2 selects none.
                    val options = listOf(
                        Pair(0, "\u09aa\u09c2\u09b0\u09cd\u09a3 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a5"),
                        Pair(1, "\u09ac\u09be\u09ae \u09b9\u09be\u09a4"),
                        Pair(2, "\u09a1\u09be\u09a8 \u09b9\u09be\u09a4"),
                    )
                    for (pair in options) {
                        val value = pair.first
                        val label = pair.second
                        val selected = (selectedState.value as Number).toInt() == value
                        composer.R(-1171745332)
                        val valueChanged = composer.d(value)
                        var click = composer.H()
                        // IndexedAction(value, 1) is rebuilt only when composer.d(value) is true
                        // or the marker came back; otherwise the returned value becomes the
                        // handler.
                        if (valueChanged || click === E.l_2.a) {
                            click = IndexedAction(value, 1)
                            composer.Z(click)
                        }
                        val onClick = click as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(-993246182, LabelContent(label, 1), composer), null, false, null, null, null, null,
                            null, null, null, composer, 384, 0, 4088,
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // isBlank treats an empty or all-whitespace string as unset and shows the
                    // first text; any other content shows the second.
                    g2_2.b(
                        if ((selectedState.value as String).isBlank()) {
                            "\ud83d\uddbc\ufe0f \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u099b\u09ac\u09bf"
                        } else {
                            "\ud83d\uddbc\ufe0f \u099b\u09ac\u09bf \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8"
                        },
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070,
                    )
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // The layout matches kind 1 but uses another label set, and the second
                    // argument to IndexedAction and LabelContent is 2 here instead of 1.
                    val options = listOf(
                        Pair(0, "\u09ac\u09a8\u09cd\u09a7"),
                        Pair(1, "\u09b9\u09be\u09b2\u0995\u09be"),
                        Pair(2, "\u099c\u09cb\u09b0\u09be\u09b2\u09cb"),
                    )
                    for (pair in options) {
                        val value = pair.first
                        val label = pair.second
                        val selected = (selectedState.value as Number).toInt() == value
                        composer.R(-1171793583)
                        val valueChanged = composer.d(value)
                        var click = composer.H()
                        if (valueChanged || click === E.l_2.a) {
                            click = IndexedAction(value, 2)
                            composer.Z(click)
                        }
                        val onClick = click as u3.a_2
                        composer.p(false)
                        B.S_2.c(
                            selected, onClick, M.g_2.b(289233315, LabelContent(label, 2), composer), null, false, null, null, null, null,
                            null, null, null, composer, 384, 0, 4088,
                        )
                    }
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Only null picks the second text; an empty string still counts as present and
                    // shows the first. X.q_2.c is passed as the third argument.
                    g2_2.b(
                        if ((selectedState.value as String?) != null) {
                            "\u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8"
                        } else {
                            "\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8"
                        },
                        null, X.q_2.c, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066,
                    )
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // The same null rule as kind 4 applies, with a different pair of texts.
                    g2_2.b(
                        if ((selectedState.value as String?) != null) {
                            "\u099f\u09c7\u09ae\u09aa\u09cd\u09b2\u09c7\u099f \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8"
                        } else {
                            "\u099f\u09c7\u09ae\u09aa\u09cd\u09b2\u09c7\u099f \u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8"
                        },
                        null, X.q_2.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        384, 0, 131066,
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as E.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // true shows the first text and false shows the second; a null value fails the
                    // Boolean cast.
                    g2_2.b(
                        if (selectedState.value as Boolean) {
                            "\u09b2\u09c1\u0995\u09be\u09a8"
                        } else {
                            "\u09a6\u09c7\u0996\u09c1\u09a8"
                        },
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
        }
    }
}
