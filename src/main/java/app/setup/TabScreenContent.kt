/*
 * Fills the scaffold's content area with the page for the selected tab and animates between pages
 * when the selection changes. The integer held in selectedTab drives AnimatedContent, which calls
 * TabPage with the tab it is currently rendering. The forty-four tab states, the activity and
 * selectedTab itself are passed to TabPage unchanged, so this function keeps no state of its own.
 */
package app.setup

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dradeno.pro.app.MainActivity

/**
 * Scaffold body: the selected tab's page, animated when the tab changes.
 */
@Composable
fun TabScreenContent(
    innerPadding: PaddingValues,
    modifier: Modifier,
    selectedTab: MutableIntState,
    tabState1: MutableState<*>,
    activity: MainActivity,
    tabState2: MutableState<*>,
    tabState3: MutableState<*>,
    tabState4: MutableState<*>,
    tabState5: MutableState<*>,
    tabState6: MutableState<*>,
    tabState7: MutableState<*>,
    tabState8: MutableState<*>,
    tabState9: MutableState<*>,
    tabState10: MutableState<*>,
    tabState11: MutableState<*>,
    tabState12: MutableState<*>,
    tabState13: MutableState<*>,
    tabState14: MutableState<*>,
    tabState15: MutableState<*>,
    tabState16: MutableState<*>,
    tabState17: MutableState<*>,
    tabState18: MutableState<*>,
    tabState19: MutableState<*>,
    tabState20: MutableState<*>,
    tabState21: MutableState<*>,
    tabState22: MutableState<*>,
    tabState23: MutableState<*>,
    tabState24: MutableState<*>,
    tabState25: MutableState<*>,
    tabState26: MutableState<*>,
    tabState27: MutableState<*>,
    tabState28: MutableState<*>,
    tabState29: MutableState<*>,
    tabState30: MutableState<*>,
    tabState31: MutableState<*>,
    tabState32: MutableState<*>,
    tabState33: MutableState<*>,
    tabState34: MutableState<*>,
    tabState35: MutableState<*>,
    tabState36: MutableState<*>,
    tabState37: MutableState<*>,
    tabState38: MutableState<*>,
    tabState39: MutableState<*>,
    tabState40: MutableState<*>,
    tabState41: MutableState<*>,
    tabState42: MutableState<*>,
    tabState43: MutableState<*>,
    tabState44: MutableState<*>,
) {
    // fillMaxSize comes first, then the caller's modifier, then innerPadding. The caller's
    // modifier therefore covers the full area, while the page is laid out inside the scaffold's
    // bars.
    Box(
        modifier = Modifier.fillMaxSize().then(modifier).padding(innerPadding)) {
        // The theme is read outside AnimatedContent, so a system theme switch changes the remember
        // key and rebuilds the transition.
        val darkTheme = isSystemInDarkTheme()
        // The lambda's tab parameter is passed on rather than selectedTab.value. During a switch,
        // the outgoing page keeps drawing its old tab while the incoming page draws the new one.
        AnimatedContent(
            targetState = selectedTab.value,
            // Transition is recreated only when the theme flag changes
            transitionSpec = remember(darkTheme) { TabTransition(darkTheme) },
            label = "tab_animated_content"
        ) { tab ->
            TabPage(
                tab,
                tabState1, tabState2, tabState3, tabState4, tabState5, tabState6, tabState7, tabState8,
                tabState9, tabState10, tabState11, tabState12, tabState13, tabState14, tabState15, tabState16,
                tabState17, tabState18, tabState19, tabState20, tabState21, tabState22, tabState23, tabState24,
                tabState25, tabState26, tabState27, tabState28, tabState29, tabState30, tabState31, tabState32,
                tabState33, tabState34, tabState35, tabState36, tabState37, tabState38, tabState39, tabState40,
                tabState41, tabState42, tabState43, tabState44,
                selectedTab, activity
            )
        }
    }
}
