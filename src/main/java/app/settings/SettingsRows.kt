/* The switch row under the name the bubble card (BubbleSettingsContent) calls: UiHelpers' settings toggle. */
package app.settings

import app.errors.UiHelpers
import functions.fn1

object SettingsRows {
    @JvmStatic
    fun toggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: u3.c_2, composer: E.p_2, changed: Int) =
        UiHelpers.SettingsToggle(title, subtitle, checked, fn1(onCheckedChange), composer, changed)
}
