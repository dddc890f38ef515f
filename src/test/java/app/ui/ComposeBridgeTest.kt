/*
 * Runs decompiled-style button labels (ActionButtonContent) through the Compose adapter layer: composable lambdas
 * (M.b_2) in material3 buttons called in their compiled shape (B.i1_2), reading the theme through the bridge
 * composer (p_2.k), with Text and Icon reached by reflection.
 */
package app.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application is used instead of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeBridgeTest {
    /**
     * An empty rule: the test builds and fills its own ComponentActivity, and the rule only finds
     * nodes and clicks them.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun decompiledLabelsRenderInButtonsAndClicksRecompose() {
        // Snapshot state, so each increment recomposes the Clicks text.
        val clicks = mutableIntStateOf(0)
        // All three buttons share this callback, so the counter counts clicks on any of them.
        val onClick = object : u3.a_2 { override fun invoke(): Any? { clicks.intValue++; return Unit } }
        // Each label is wrapped once, outside composition, and the same wrapper is reused on every
        // recomposition.
        val copy = M.b_2(1, ActionButtonContent.copyWithIconButton, true)
        val clearKey = M.b_2(2, ActionButtonContent.clearKeyButton, true)
        val renew = M.b_2(3, ActionButtonContent.viewPackagesButton, true)
        // setup() brings the activity to resumed before its content is set.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme {
                Column {
                    // the call shapes of SetupStepsContent (TextButton) and the licence dialogs (Button)
                    B.i1_2.b(onClick, null, false, null, null, null, null, null, null, copy, currentComposer, 805306368, 510)
                    B.i1_2.h(onClick, null, false, null, null, null, null, null, null, clearKey, currentComposer, 805306368, 510)
                    B.i1_2.g(onClick, null, false, null, null, null, null, null, null, renew, currentComposer, 805306368, 510)
                    Text("Clicks: ${clicks.intValue}")
                }
            }
        }
        compose.onNodeWithText("কপি").assertIsDisplayed()
        compose.onNodeWithText("সংরক্ষিত Key মুছে ফেলুন").assertIsDisplayed()
        compose.onNodeWithText("প্যাকেজ দেখুন / রিনিউ করুন").assertIsDisplayed()
        // Two clicks on two different buttons reach the same counter, and the text reads Clicks: 2
        // only after a recomposition.
        compose.onNodeWithText("কপি").performClick()
        compose.onNodeWithText("সংরক্ষিত Key মুছে ফেলুন").performClick()
        compose.onNodeWithText("Clicks: 2").assertIsDisplayed()
        // The wrapped label still renders after the recomposition.
        compose.onNodeWithText("কপি").assertIsDisplayed()
    }
}
