/* The small status pill under the name the raw-text card (InfoCardContent) calls: UiHelpers' status chip. */
package app.ui.components

import androidx.compose.runtime.Composable
import app.errors.UiHelpers

@Composable
fun ActionBanner(text: String, isGood: Boolean) = UiHelpers.StatusLine(text, isGood)
