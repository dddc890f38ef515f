/*
 * Plain-parameter forwarders to material3 functions whose JVM names carry a value-class hash; the B.* Java adapters
 * call their compiled form with the composer. Colours arrive as the raw Color longs; each forwarder passes the
 * arguments its call shape gives and leaves the rest at their defaults.
 */
package B

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private fun color(value: Long) = Color(value.toULong())
private fun color(value: Long, defaults: Int, bit: Int) = if (defaults and bit != 0) Color.Unspecified else color(value)

@Composable
fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, defaults: Int): ButtonColors =
    ButtonDefaults.buttonColors(color(container, defaults, 1), color(content, defaults, 2),
        color(disabledContainer, defaults, 4), color(disabledContent, defaults, 8))

@Composable
fun cardColors(container: Long, content: Long): CardColors =
    CardDefaults.cardColors(containerColor = color(container), contentColor = color(content))

@Composable
fun filterChipColors(selectedContainer: Long, selectedLabel: Long): SelectableChipColors =
    FilterChipDefaults.filterChipColors(selectedContainerColor = color(selectedContainer), selectedLabelColor = color(selectedLabel))

@Composable
fun linearProgressIndicator(progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long) =
    LinearProgressIndicator(progress, modifier, color(color), color(trackColor))

@Composable
fun navigationBar(containerColor: Long, content: @Composable RowScope.() -> Unit) =
    NavigationBar(containerColor = color(containerColor), content = content)
