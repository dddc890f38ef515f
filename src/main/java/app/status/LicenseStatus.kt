/*
 * The licence card under the name its replay lambda (app.ui.LicenseLayoutContent) calls: the card for the snapshot's
 * access state (app.ui.license.LicenseCards) with the Gmail submit, the licence dialog, recheck, switch to this device
 * and logout, in that order.
 */
@file:JvmName("LicenseStatusKt")
@file:Suppress("UNUSED_PARAMETER")
package app.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.license.LicenseCards
import com.dradeno.pro.licensing.LicenseStatusSnapshot

@Suppress("UNCHECKED_CAST")
fun LicenseStatusContent(
    license: LicenseStatusSnapshot, onSubmit: Function1<*, *>, onOpenLicense: Function0<*>, onRecheck: Function0<*>,
    onSwitch: Function0<*>, onLogout: Function0<*>, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        LicenseCards(license, onSubmit as (String) -> Unit, { onOpenLicense() }, { onRecheck() }, { onSwitch() }, { onLogout() })
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
