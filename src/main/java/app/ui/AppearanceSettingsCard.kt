/*
 * Lays out two labelled appearance sections, theme choice and floating-pad font size, directly
 * into the caller's Column. The card holds no state: the current theme and fontSizeIndex come in
 * as parameters, and every change goes back out through onThemeChange or onFontSizeChanged. The
 * caller must pass the updated values back in for the selection to move.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.AppearanceSettingsCard(
    theme: KeyboardSettings,
    onThemeChange: (KeyboardSettings) -> Unit,
    fontSizeIndex: Int,
    onFontSizeChanged: (Int) -> Unit
) {
    AppText("থিম (Appearance):", style = LocalAppTextStyles.current.label)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AppThemeSelector(
            theme = theme,
            onThemeChange = onThemeChange
        )
    }
    
    AppText("ভাসমান প্যাড ফন্ট সাইজ:", style = LocalAppTextStyles.current.label)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        PadFontSizeChips(
            selectedSize = fontSizeIndex,
            onSizeSelected = onFontSizeChanged
        )
    }
}
