/* Test helper for the setup screen's pages: the switch of a switch row, found beside its title. */
package com.dradeno.pro.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

fun ComposeTestRule.toggle(title: String) {
    val row = onNodeWithText(title).performScrollTo().fetchSemanticsNode().boundsInRoot
    val switches = onAllNodes(isToggleable())
    val i = switches.fetchSemanticsNodes().withIndex().minBy { Math.abs(it.value.boundsInRoot.center.y - row.center.y) }.index
    switches[i].performClick()
}

/** Runs the main looper until [done] (work that other threads post back to it, such as a key test). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
