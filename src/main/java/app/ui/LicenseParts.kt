/*
 * The licence cards' missing pieces, written from their callers: the other device's details (DeviceLicenseCard),
 * the switch to this device (the device card's main button: LicenseManager.confirmSwitchToThisDevice, ActionRunner 7)
 * and the WhatsApp activation chat (SupportWhatsAppAction kind 1 with the typed Gmail).
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig

@Composable
fun OtherDeviceDetails(snapshot: LicenseStatusSnapshot) = Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Text("\ud83d\udcf1 " + snapshot.otherDeviceModel.ifBlank { "\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u09ab\u09cb\u09a8" }, fontWeight = FontWeight.SemiBold)
    Text("\ud83d\udce7 " + snapshot.gmail, style = MaterialTheme.typography.bodySmall)
    // the device-change cooldown, while one runs
    if (snapshot.cooldownRemainingDays > 0 || snapshot.cooldownRemainingHours > 0) LicenseStatusMessage(snapshot, 0)()
}

@Suppress("UNUSED_PARAMETER")
fun useLicenseOnThisDevice(context: Context, config: RemoteLicensingConfig, snapshot: LicenseStatusSnapshot) {
    ActionRunner(7).invoke()
}

fun openSupportChat(context: Context, config: RemoteLicensingConfig, gmail: String) {
    SupportWhatsAppAction(context, config, TextHolder(gmail), 1).invoke()
}

/** A text as the state holder SupportWhatsAppAction reads it from */
private class TextHolder(text: String) : E.c0_2, MutableState<Any?> by mutableStateOf(text)
