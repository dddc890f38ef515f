/* The home page under the name its replay lambda (app.ui.LicenseScreenContent) calls: app.ui.license.LicenseScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.license

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import app.setup.OverlayState
import app.setup.SystemHealthReport
import app.update.UpdateInfo
import app.voice.VoiceState
import com.dradeno.pro.licensing.LicenseStatusSnapshot

fun LicenseScreen(
    license: LicenseStatusSnapshot?, a1: Function0<*>, health: OverlayState?, b1: Boolean, b2: Boolean, update: UpdateInfo?,
    statusMessage: String?, voiceState: VoiceState?, rewriteResult: Pair<*, *>?, b3: Boolean, report: SystemHealthReport?,
    b4: Boolean, b5: Boolean, a2: Function0<*>, a3: Function0<*>, a4: Function0<*>, a5: Function0<*>, a6: Function0<*>,
    a7: Function0<*>, a8: Function0<*>, a9: Function0<*>, a10: Function0<*>, a11: Function0<*>, f1: Function1<*, *>,
    a12: Function0<*>, f2: Function1<*, *>, g1: Function2<*, *, *>, a13: Function0<*>, a14: Function0<*>, a15: Function0<*>,
    a16: Function0<*>, a17: Function0<*>, input: TextFieldValue?, f3: Function1<*, *>,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int,
) = app.ui.license.LicenseScreen.Content(license, a(a1), health, b1, b2, update, statusMessage, voiceState, rewriteResult, b3, report,
    b4, b5, a(a2), a(a3), a(a4), a(a5), a(a6), a(a7), a(a8), a(a9), a(a10), a(a11), f(f1), a(a12), f(f2),
    g1 as (Any?, Any?) -> Unit, a(a13), a(a14), a(a15), a(a16), a(a17), input, f(f3), composer, changed, changed1, changed2, changed3)

private fun a(x: Function0<*>) = { x(); Unit }
private fun f(x: Function1<*, *>) = x as (Any?) -> Unit
