/*
 * The licence dialog card's body (LicenseGateContent hands it to the card): the licence state and the signed-in
 * Gmail, then a button that closes the dialog and, unless support is locked to paid licences, one that opens the
 * upgrade.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package app.ui.license

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.dradeno.pro.licensing.RemoteLicensingConfig
import functions.ActionCallback

class ServiceKey(
    private val context: Context, private val snapshot: LicenseStatusSnapshot, private val config: RemoteLicensingConfig,
    private val onDismiss: ActionCallback, private val onUpgrade: ActionCallback, private val supportLocked: Boolean,
    private val darkTheme: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    private val body: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("\ud83d\udd11 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8: ${snapshot.accessState.name}", style = MaterialTheme.typography.titleMedium)
            if (snapshot.gmail.isNotBlank()) Text(snapshot.gmail)
            if (!supportLocked) Button(onClick = { onUpgrade() }) { Text("\u0986\u09aa\u0997\u09cd\u09b0\u09c7\u09a1") }
            OutlinedButton(onClick = { onDismiss() }) { Text("\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8") }
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
        return Unit
    }
}
