/*
 * The setup screen (MainActivity) under Robolectric: it starts through the root content to the navigation bar
 * and the home page, each tab shows its own page, and onResume reads the permissions again.
 */
package com.dradeno.pro.app

import android.Manifest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test builds MainActivity with Robolectric's full lifecycle setup, so PageTest's empty
 * compose rule finds the content it set. The first test clicks each tab label and checks a text
 * that only that page shows, then returns home. The second test reads the activity's viewModel
 * health state, grants RECORD_AUDIO on the shadow application, and then cycles pause and resume.
 */
class MainActivityTest : PageTest() {
    @Test
    fun startsOnHomeAndEachTabShowsItsPage() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("মাইক্রোফোন অনুমতি").assertExists()

        compose.onNodeWithText("AI").performClick()
        compose.onNodeWithText("১. Gemini API Key", substring = true).assertExists()
        compose.onNodeWithText("তালিকা").performClick()
        compose.onNodeWithText("ব্যক্তিগত শব্দ", substring = true).assertExists()
        compose.onNodeWithText("পছন্দ").performClick()
        compose.onNodeWithText("থিম (Appearance)", substring = true).assertExists()
        compose.onNodeWithText("হোম").performClick()
        compose.onNodeWithText("মাইক্রোফোন অনুমতি").assertExists()
    }

    @Test
    fun onResumeRefreshesTheStatus() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = controller.get().viewModel
        assertFalse(vm.healthState.value.micPermissionOK)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Granting alone does not change healthState; only the resume that follows reads the
        // permission again.
        controller.pause().resume()
        assertTrue(vm.healthState.value.micPermissionOK)
    }
}
