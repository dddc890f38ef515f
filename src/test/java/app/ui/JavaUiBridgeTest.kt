/*
 * Composes the Java UI files through the Compose adapter layer: TextCaption and the licence chip's TimedTextContent
 * (Java (composer, changed) content lambdas reading the theme's typography through the bridge composer) inside
 * M.b_2, TextCaption also as the label of
 * material3's clickable Surface reached through material.Surfaces (a reflected, hashed JVM name), whose onClick is
 * the Java IntegerCallback.
 */
package app.ui

import M.asContent
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import material.Surfaces
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JavaUiBridgeTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun javaContentRendersAndItsClickActionRuns() {
        val picked = mutableListOf<Any?>()
        val caption = M.b_2(1, TextCaption("Styled caption", 0), false)
        val label = M.b_2(2, TextCaption("Pick seven", 2), false)
        val chip = M.b_2(3, app.ui.license.TimedTextContent("Chip label", X.H_2.d(0xFF1E88E5)), false)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme {
                Column {
                    caption.asContent()()
                    chip.asContent()()
                    // mask 740: enabled, content colour, elevations and interaction source take their defaults
                    Surfaces.clickableSurface(IntegerCallback(7, 0) { picked += it }, Modifier, false, RectangleShape, 0L, 0L, 0f,
                        null, null, label, currentComposer, 0, 740)
                }
            }
        }
        compose.onNodeWithText("Styled caption").assertIsDisplayed()
        compose.onNodeWithText("Chip label").assertIsDisplayed()
        compose.onNodeWithText("Pick seven").performClick()
        assertEquals(listOf<Any?>(7), picked)
    }
}
