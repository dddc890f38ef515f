/* The preferences page under the name its replay lambda (app.ui.LicenseScreenContent3) calls: app.settings.PreferencesScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.license

import androidx.compose.runtime.Composer
import app.prefs.ScreenState
import com.dradeno.pro.licensing.LicenseStatusSnapshot

object CoroutineFactory {
    @JvmStatic
    fun LicenseScreen(
        license: LicenseStatusSnapshot?, a1: Function0<*>, theme: ScreenState?, opacity: Float, font: Int, b1: Boolean, b2: Boolean,
        b3: Boolean, b4: Boolean, b5: Boolean, history: List<*>?, f1: Function1<*, *>, f2: Function1<*, *>, a2: Function0<*>,
        f3: Function1<*, *>, f4: Function1<*, *>, f5: Function1<*, *>, f6: Function1<*, *>, f7: Function1<*, *>, f8: Function1<*, *>,
        a3: Function0<*>, f9: Function1<*, *>, f10: Function1<*, *>, a4: Function0<*>,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = app.settings.PreferencesScreen.Content(license, a(a1), theme, opacity, font, b1, b2, b3, b4, b5, history, f(f1), f(f2), a(a2),
        f(f3), f(f4), f(f5), f(f6), f(f7), f(f8), a(a3), f(f9), f(f10), a(a4), composer, changed, changed1, changed2)

    private fun a(x: Function0<*>) = { x(); Unit }
    private fun f(x: Function1<*, *>) = x as (Any?) -> Unit
}
