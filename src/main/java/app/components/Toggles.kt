/*
 * app.components: the settings card's switch row (GeminiToggleContent, UiHelpers' switch row) and its key
 * status line (KeyStatusText, UiHelpers' status chip: green when a key is saved).
 */
package app.components

import androidx.compose.runtime.Composable
import app.errors.UiHelpers

@Composable
fun GeminiToggleContent(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    UiHelpers.SwitchRow(title, subtitle, checked) { onCheckedChange(it as Boolean) }

@Composable
fun KeyStatusText(text: String, ok: Boolean) = UiHelpers.StatusLine(text, ok)
