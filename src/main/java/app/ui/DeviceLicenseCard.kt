/*
 * Shows the card for an account whose license is in use on another device: an icon, a title, an
 * explanation built from the snapshot's other-device model and account, the other device's
 * details, any error text, and two actions. All displayed data comes from the
 * LicenseStatusSnapshot passed in, and the card keeps no state of its own apart from a remembered
 * click handler. The primary button passes context, config and snapshot to useLicenseOnThisDevice.
 * The text button only invokes the caller's onSecondaryAction. The timer icon is built once per
 * process and reused by every recomposition.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig

/**
 * Holds the built timer icon; it is null until timerIcon is first read, then kept for the life of
 * the process.
 */
private var cachedTimerIcon: ImageVector? = null

// "Filled.Timer" vector icon, built on first use and cached.
private val timerIcon: ImageVector
    get() {
        // After the first read this returns the stored instance, so the vector paths below are
        // built only once rather than on every recomposition.
        cachedTimerIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.Timer",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(9.0f, 1.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-6.0f)
                close()
            }
            path(fill = SolidColor(Color.Black)) {
                moveTo(19.03f, 7.39f)
                lineToRelative(1.42f, -1.42f)
                curveToRelative(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
                lineToRelative(-1.42f, 1.42f)
                curveTo(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
                curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                curveToRelative(0.0f, 4.97f, 4.02f, 9.0f, 9.0f, 9.0f)
                reflectiveCurveToRelative(9.0f, -4.03f, 9.0f, -9.0f)
                curveTo(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                close()
                moveTo(13.0f, 14.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineTo(8.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(14.0f)
                close()
            }
        }.build()
        cachedTimerIcon = icon
        return icon
    }

@Composable
fun DeviceLicenseCard(
    snapshot: LicenseStatusSnapshot,
    context: Context,
    licensingConfig: RemoteLicensingConfig,
    onSecondaryAction: () -> Unit,
) {
    AppCard {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppIcon(
                imageVector = timerIcon,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = AccentColor
            )
            AppText(
                "এই Gmail অন্য ডিভাইসে সক্রিয় আছে",
                color = AccentColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = LocalAppTextStyles.current.title
            )
            // The message inserts snapshot.otherDeviceModel and snapshot.gmail as they are, so
            // whatever text they hold, including empty strings, appears inside the quotes and
            // parentheses unchanged.
            AppText(
                "ইতিমধ্যে আপনার '${snapshot.otherDeviceModel}' ডিভাইসে এই Gmail (${snapshot.gmail}) দিয়ে ব্যবহার করা হচ্ছে। একটা Gmail দিয়ে একসাথে কেবল একটি ফোনেই ব্যবহার করা যাবে।" +
                        "\n\nনিরাপত্তা কারণে ১ সপ্তাহের (৭ দিন) মধ্যে ডিভাইস পরিবর্তন করা যায় না।",
                color = LocalAppColors.current.subtle,
                textAlign = TextAlign.Center,
                style = LocalAppTextStyles.current.body
            )
            // A tinted panel with a translucent fill that holds OtherDeviceDetails for the same
            // snapshot.
            AppSurface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = HighlightColor.copy(alpha = 0.14f)
            ) {
                OtherDeviceDetails(snapshot = snapshot)
            }
            
            // Error text appears only when errorMessageBn has at least one non-whitespace
            // character; an empty or all-space message adds no row and no extra spacing.
            if (snapshot.errorMessageBn.isNotBlank()) {
                AppText(
                    snapshot.errorMessageBn, 
                    color = ErrorColor, 
                    style = LocalAppTextStyles.current.body
                )
            }
            
            // The click lambda is rebuilt only when context, licensingConfig or snapshot changes.
            // Recompositions with the same three values pass the same onClick instance, and a new
            // snapshot yields a lambda that captures it rather than the previous one.
            val onUseHere = remember(context, licensingConfig, snapshot) {
                { useLicenseOnThisDevice(context, licensingConfig, snapshot) }
            }
            AppButton(
                onClick = onUseHere,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF16A34A),
                    contentColor = Color.White
                )
            ) {
                AppText("এখানেই ব্যবহার করুন (Force Use This Phone)", color = LocalAppColors.current.surface, fontWeight = FontWeight.Bold)
            }
            
            // This button does no work of its own; its whole behavior is whatever the caller
            // passes as onSecondaryAction.
            AppTextButton(
                onClick = onSecondaryAction,
            ) {
                AppText("ডিভাইস যাচাই করা হচ্ছে নিরাপত্তা কারণে ৭ দিন অপেক্ষা করতে হবে...", color = LocalAppColors.current.surface, fontWeight = FontWeight.Bold)
            }
        }
    }
}
