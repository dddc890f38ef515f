/* app.ui.icons.LicenseIcons: the licence buttons' icons (paymentDone: a check in a circle). */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

object LicenseIcons {
    val paymentDone get() = Icons.Filled.CheckCircle
}
