/*
 * Draws the setup checklist inside a Column: a progress bar from permissions.progress, four
 * numbered banners for the API key, microphone, overlay and keyboard steps, and then a wrapping
 * row of settings. Each banner takes its description, status, button label and passed flag from
 * the same boolean, so what a step shows always matches its state. Clicks only go to the supplied
 * callbacks and nothing is kept as state here. The caller must update permissions or hasApiKey so
 * that recomposition redraws the checklist.
 */
package app.ui

import app.errors.UiHelpers
import app.ui.theme.AppColors
import authintent.PermissionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/**
 * FlowRow below needs the ExperimentalLayoutApi opt-in. The ColumnScope receiver means this can
 * only be called from inside a Column.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.ApiKeyAndPermissionsSection(
    permissions: PermissionState,
    hasApiKey: Boolean,
    onApiKeyClick: () -> Unit,
    onMicrophoneClick: () -> Unit,
    onOverlayClick: () -> Unit,
    onOpenKeyboardSettings: () -> Unit,
    onPickKeyboard: () -> Unit,
    onRequestNotifications: () -> Unit,
    onOpenAccessibility: () -> Unit
) {
    // Progress is passed as a lambda, so it is read when the bar draws and is expected in 0..1.
    // The butt cap, zero gap and empty stop indicator leave one plain filled bar, and CircleShape
    // clipping rounds its ends.
    LinearProgressIndicator(
        progress = { permissions.progress },
        modifier = Modifier.fillMaxWidth().height(7.dp).clip(CircleShape),
        color = AppColors.primary,
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp,
        drawStopIndicator = {}
    )
    // Unlike the microphone and overlay steps, a missing key is shown as optional rather than
    // required, but the banner still counts as passed only when hasApiKey is true.
    UiHelpers.ActionBanner(
        number = "১",
        title = "Gemini AI API Key",
        description = if (hasApiKey) "এআই কী নিরাপদভাবে সংযুক্ত আছে"
        else "Google AI Studio থেকে ফ্রি কী সেট করুন",
        status = if (hasApiKey) "চালু আছে" else "ঐচ্ছিক / প্রস্তাবিত",
        isPassed = hasApiKey,
        buttonLabel = if (hasApiKey) "পরিবর্তন" else "সেট করুন",
        onAction = onApiKeyClick
    )
    // When access is granted, only the texts change and the button still calls onMicrophoneClick,
    // so the caller decides what a second tap does.
    UiHelpers.ActionBanner(
        number = "২",
        title = "মাইক্রোফোন অনুমতি",
        description = "আপনার কথা শোনার জন্য মাইক্রোফোন অনুমতি আবশ্যক",
        status = if (permissions.microphoneGranted) "চালু আছে" else "আবশ্যক",
        isPassed = permissions.microphoneGranted,
        buttonLabel = if (permissions.microphoneGranted) "প্রস্তুত" else "অনুমতি দিন",
        onAction = onMicrophoneClick
    )
    // When granted, the same onOverlayClick callback serves the settings button.
    UiHelpers.ActionBanner(
        number = "৩",
        title = "স্ক্রিনে ভাসমান বাবল (Overlay)",
        description = "WhatsApp, Messenger, Notes-এ ভাসমান মাইক দেখাতে দরকার",
        status = if (permissions.overlayGranted) "\u09b8\u0995\u09cd\u09b0\u09bf\u09df" else "আবশ্যক",
        isPassed = permissions.overlayGranted,
        buttonLabel = if (permissions.overlayGranted) "সেটিংস" else "অন করুন",
        onAction = onOverlayClick
    )
    // These two flags give three keyboard states: selected, enabled but not selected, and off.
    val keyboardEnabled = permissions.keyboardEnabled
    val keyboardSelected = permissions.keyboardSelected
    // For example, enabled=true and selected=false gives the middle description and status, a
    // select label and isPassed=false. The label depends only on enabled, so a selected keyboard
    // still shows the select label. A click calls onPickKeyboard when enabled and otherwise calls
    // onOpenKeyboardSettings.
    UiHelpers.ActionBanner(
        number = "৪",
        title = "IS AI Voice Writing কিবোর্ড",
        description = if (keyboardSelected) "\u09b8\u09ac \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09b8\u09b0\u09be\u09b8\u09b0\u09bf \u09ad\u09df\u09c7\u09b8 \u0993 \u099f\u09be\u0987\u09aa\u09bf\u0982 \u09b8\u0995\u09cd\u09b0\u09bf\u09df (\u09ac\u09cd\u09af\u09be\u0982\u0995 \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09a8\u09c7\u0987)"
        else if (keyboardEnabled) "কিবোর্ড চালু আছে, এখন সিলেক্ট করুন"
        else "সুরক্ষিত ও দ্রুত লেখা বসানোর জন্য কিবোর্ড চালু করুন",
        status = if (keyboardSelected) "\u09a1\u09bf\u09ab\u09b2\u09cd\u099f \u09b8\u0995\u09cd\u09b0\u09bf\u09df" else if (keyboardEnabled) "চালু, সিলেক্ট বাকি" else "চালু করুন",
        isPassed = keyboardSelected,
        buttonLabel = if (keyboardEnabled) "সিলেক্ট" else "চালু করুন",
        onAction = {
            if (permissions.keyboardEnabled) onPickKeyboard() else onOpenKeyboardSettings()
        }
    )
    // SpaceBetween spreads the settings items across the width, and wrapped lines are 8dp apart.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SettingsSection(permissions, onRequestNotifications, onOpenAccessibility)
    }
}
