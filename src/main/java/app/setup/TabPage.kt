/*
 * One tab page inside the tab AnimatedContent: the renderer built from the forty-four state holders, the tab
 * holder and the activity draws the page for the tab this content is showing (LicensedContentRenderer is the
 * compiled content of that AnimatedContent, so it gets the content's scope and the composer itself).
 */
@file:Suppress("UNCHECKED_CAST")
package app.setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.dradeno.pro.app.MainActivity
import core.ComposeState
import core.MutableStateHolder

@Composable
fun AnimatedContentScope.TabPage(
    tab: Int,
    s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>, s5: MutableState<*>,
    s6: MutableState<*>, s7: MutableState<*>, s8: MutableState<*>, s9: MutableState<*>, s10: MutableState<*>,
    s11: MutableState<*>, s12: MutableState<*>, s13: MutableState<*>, s14: MutableState<*>, s15: MutableState<*>,
    s16: MutableState<*>, s17: MutableState<*>, s18: MutableState<*>, s19: MutableState<*>, s20: MutableState<*>,
    s21: MutableState<*>, s22: MutableState<*>, s23: MutableState<*>, s24: MutableState<*>, s25: MutableState<*>,
    s26: MutableState<*>, s27: MutableState<*>, s28: MutableState<*>, s29: MutableState<*>, s30: MutableState<*>,
    s31: MutableState<*>, s32: MutableState<*>, s33: MutableState<*>, s34: MutableState<*>, s35: MutableState<*>,
    s36: MutableState<*>, s37: MutableState<*>, s38: MutableState<*>, s39: MutableState<*>, s40: MutableState<*>,
    s41: MutableState<*>, s42: MutableState<*>, s43: MutableState<*>, s44: MutableState<*>,
    selectedTab: MutableIntState,
    activity: MainActivity,
) {
    fun h(s: MutableState<*>) = s as MutableStateHolder
    LicensedContentRenderer(
        h(s1), h(s2), h(s3), h(s4), h(s5), h(s6), h(s7), h(s8), h(s9), h(s10), h(s11), h(s12), h(s13), h(s14), h(s15),
        h(s16), h(s17), h(s18), h(s19), h(s20), h(s21), h(s22), h(s23), h(s24), h(s25), h(s26), h(s27), h(s28), h(s29),
        h(s30), h(s31), h(s32), h(s33), h(s34), h(s35), h(s36), h(s37), h(s38), h(s39), h(s40), h(s41), h(s42), h(s43),
        h(s44), selectedTab as ComposeState, activity,
    ).renderAnimatedContent(this, tab, E.p_2.wrap(currentComposer), 0)
}
