/*
 * The licence dialog card's body (LicenseGateContent hands it to the card): the support card, expanded to the
 * locked notice when support is for paid licences only; its close calls onDismiss, its join button onUpgrade.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package app.ui.license

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig
import functions.ActionCallback

class ServiceKey(
    private val context: Context, private val snapshot: LicenseStatusSnapshot, private val config: RemoteLicensingConfig,
    private val onDismiss: ActionCallback, private val onUpgrade: ActionCallback, private val supportLocked: Boolean,
    private val darkTheme: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    private val body: @Composable ColumnScope.() -> Unit = {
        // locked support shows what a pro licence opens (and its way there); else the group or WhatsApp
        SupportCard(context, snapshot, config, { onDismiss() }, { onUpgrade() }, supportLocked, darkTheme)
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
        return Unit
    }
}
