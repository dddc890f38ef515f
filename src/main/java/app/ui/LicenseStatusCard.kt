/*
 * Renders the license status block as siblings placed straight into the caller's Column: a
 * bordered panel with LicenseStatusContent, a row with the verified icon plus headline and expiry
 * detail, and an optional recheck button. The headline and detail strings come from the snapshot's
 * access state, plan type, remaining days and expiry time. The isUnlocked flag only drives fill
 * and tint colors. Because isUnlocked is a separate parameter, the colors and the snapshot-derived
 * text are computed independently. The icon is built once and cached at file level.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.license.LicenseStatusContent
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.PlanType
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Cache for verifiedIcon; it stays null until the first read.
 */
private var cachedVerifiedIcon: ImageVector? = null

// "Filled.VerifiedUser" vector icon, built on first use and cached.
private val verifiedIcon: ImageVector
    get() {
        cachedVerifiedIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.VerifiedUser",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(12.0f, 1.0f)
                lineTo(3.0f, 5.0f)
                verticalLineToRelative(6.0f)
                curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                lineTo(21.0f, 5.0f)
                lineToRelative(-9.0f, -4.0f)
                close()
                moveTo(10.0f, 17.0f)
                lineToRelative(-4.0f, -4.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(10.0f, 14.17f)
                lineToRelative(6.59f, -6.59f)
                lineTo(18.0f, 9.0f)
                lineToRelative(-8.0f, 8.0f)
                close()
            }
        }.build()
        cachedVerifiedIcon = icon
        return icon
    }

@Composable
fun ColumnScope.LicenseStatusCard(
    snapshot: LicenseStatusSnapshot,
    dateFormat: SimpleDateFormat,
    isUnlocked: Boolean,
    onRecheck: () -> Unit,
    context: Context
) {
    // Surrounding whitespace is removed before the address is handed to LicenseStatusContent.
    val gmail = snapshot.gmail.trim()
    // Lifetime requires both PAID_ACTIVE and PlanType.LIFETIME; a LIFETIME plan in any other
    // access state is treated like a trial by the branches below.
    val isLifetime = snapshot.accessState == LicenseAccessState.PAID_ACTIVE && snapshot.planType == PlanType.LIFETIME
    val isPaidActive = snapshot.accessState == LicenseAccessState.PAID_ACTIVE

    // Any access state other than PAID_ACTIVE gets the free-trial headline. For example,
    // PAID_ACTIVE with a non-lifetime plan and remainingDays = 12 produces the crown, the plan's
    // labelBn in parentheses, then 12 as the days left.
    val headline = if (isLifetime) {
        "👑 প্রো লাইফটাইম (আজীবন অ্যাক্টিভ)"
    } else if (isPaidActive) {
        "👑 প্রো অ্যাক্টিভ (${snapshot.planType.labelBn}) • বাকি ${snapshot.remainingDays} দিন"
    } else {
        "🎁 ফ্রি ট্রায়াল • বাকি ${snapshot.remainingDays} দিন"
    }
    // The expiry text uses the caller's dateFormat, so its pattern and locale are set there. A
    // non-lifetime snapshot with no expiresAtEpochMs yields an empty string, which hides the
    // detail line.
    val detail = if (isLifetime) {
        "মেয়াদ: আজীবন (মেয়াদহীন)"
    } else if (snapshot.expiresAtEpochMs != null) {
        "মেয়াদ শেষ: " + dateFormat.format(Date(snapshot.expiresAtEpochMs))
    } else ""

    // Unlocked raises the fill alpha from 0.08 to 0.12; the border is the same either way.
    AppSurface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = (if (isUnlocked) BrandColor.copy(alpha = 0.12f) else BrandColor.copy(alpha = 0.08f)),
        border = BorderStroke(1.dp, BrandColor.copy(alpha = 0.4f))
    ) {
        LicenseStatusContent(
            gmail = gmail,
            context = context,
            isUnlocked = isUnlocked
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(
            imageVector = verifiedIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (isUnlocked) AccentColor else Color(0xFFB45309)
        )
        // Weight 1 lets the text column take all the row width left after the 18dp icon and 8dp
        // gap, so long headlines wrap instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                headline,
                color = LocalAppColors.current.primaryText,
                fontWeight = FontWeight.Bold,
                style = LocalAppTextStyles.current.label
            )
            if (detail.isNotBlank()) {
                AppText(
                    detail,
                    color = LocalAppColors.current.subtle,
                    style = LocalAppTextStyles.current.caption
                )
            }
        }
    }
    // The recheck button is omitted only for lifetime plans; trials and time-limited paid plans
    // always show it.
    if (!isLifetime) {
        AppOutlinedButton(
            onClick = onRecheck,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) {
            AppText(
                "লাইসেন্স নিশ্চিত করুন",
                style = LocalAppTextStyles.current.body,
                color = LocalAppColors.current.surface
            )
        }
    }
}
