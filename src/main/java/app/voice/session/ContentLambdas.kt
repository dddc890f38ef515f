/*
 * Two content lambdas the licence files import from this package: LabelComposeLambda (the banner's status message
 * text, inside TextButtonContent's message box) and StateComposeLambda (the navigation bar's items,
 * SwitchableComposeLambda's navigation kind, which LicenseSupportContent hands the bar).
 */
package app.voice.session

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class LabelComposeLambda(private val label: String, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(label, Modifier.padding(12.dp), color = Color.White, style = MaterialTheme.typography.bodyMedium)
}

typealias StateComposeLambda = app.ui.SwitchableComposeLambda
