/* C0.n_2.c: FontFamily.Monospace (the log view's font; which family is a guess). */
package C0

import androidx.compose.ui.text.font.FontFamily

object n_2 { @JvmField val c: FontFamily = FontFamily.Monospace }
