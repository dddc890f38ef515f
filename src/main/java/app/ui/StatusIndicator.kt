/*
 * Two small status labels whose colors switch on an active flag. StatusIndicator is a plain
 * colored caption. ActiveStatusBadge adds a circular dot that fades with an alpha supplied as a
 * State, so the animation itself belongs to the caller.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun StatusIndicator(active: Boolean, text: String) {
    AppText(
        text = text,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        color = if (active) ActiveColor else InactiveColor,
        fontWeight = FontWeight.SemiBold,
        style = LocalAppTextStyles.current.caption
    )
}

// Status dot (with animated alpha while active) followed by the active/inactive label.
@Composable
fun ActiveStatusBadge(active: Boolean, pulseAlpha: State<Float>) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(7.dp)
                .clip(CircleShape)
                .alpha(if (active) pulseAlpha.value else 1f)
                .background(if (active) ActiveColor else Color(0xFF94A3B8))
        )
        Spacer(modifier = Modifier.width(6.dp))
        AppText(
            text = if (active) "সক্রিয়" else "নিষ্ক্রিয়",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = LocalAppTextStyles.current.caption
        )
    }
}
