/* Test helpers for the setup screen's pages: their shared setup, the switch of a switch row found beside its title. */
package com.dradeno.pro.app

import androidkeystore.AndroidKeyStoreProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A page test: the device's keystore installed once, a compose rule for the MainActivity it starts. */
@RunWith(RobolectricTestRunner::class)
abstract class PageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun device() = AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Starts MainActivity and opens the tab named [label]. */
    protected fun openTab(label: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        compose.onNodeWithText(label).performClick()
    }
}

fun ComposeTestRule.toggle(title: String) {
    fun SemanticsNode.middle() = positionInRoot.y + size.height / 2
    val row = onNodeWithText(title).performScrollTo().fetchSemanticsNode().middle()
    val switches = onAllNodes(isToggleable())
    val i = switches.fetchSemanticsNodes().withIndex().minBy { Math.abs(it.value.middle() - row) }.index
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
