/* The lists page under the name its replay lambda (app.ui.SettingsScreenContent) calls: app.lists.ListsScreen.Content. */
@file:Suppress("UNCHECKED_CAST")
package app.settings

import androidx.compose.runtime.Composer
import app.setup.OverlayState

fun SettingsScreen(
    health: OverlayState?, b1: Boolean, i1: Int, l1: List<*>?, l2: List<*>?, l3: List<*>?, b2: Boolean, a1: Function0<*>, a2: Function0<*>,
    f1: Function1<*, *>, f2: Function1<*, *>, f3: Function1<*, *>, f4: Function1<*, *>, a3: Function0<*>, t1: Function3<*, *, *, *>,
    f5: Function1<*, *>, f6: Function1<*, *>, a4: Function0<*>, f7: Function1<*, *>, t2: Function3<*, *, *, *>, f8: Function1<*, *>,
    f9: Function1<*, *>, f10: Function1<*, *>, a5: Function0<*>, a6: Function0<*>,
    composer: Composer, changed: Int, changed1: Int, changed2: Int,
) = app.lists.ListsScreen.Content(health, b1, i1, l1, l2, l3, b2, a(a1), a(a2), f(f1), f(f2), f(f3), f(f4), a(a3),
    t1 as (Any?, Any?, Any?) -> Unit, f(f5), f(f6), a(a4), f(f7), t2 as (Any?, Any?, Any?) -> Unit, f(f8), f(f9), f(f10), a(a5), a(a6),
    composer, changed, changed1, changed2)

private fun a(x: Function0<*>) = { x(); Unit }
private fun f(x: Function1<*, *>) = x as (Any?) -> Unit
