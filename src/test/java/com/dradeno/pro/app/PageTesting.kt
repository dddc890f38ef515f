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
    val i = switches.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.center.y >= row.top }
        .minBy { it.value.boundsInRoot.center.y }.index
    switches[i].performClick()
}
