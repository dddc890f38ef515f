/*
 * The licence flows through the home page (MainActivity page 0) against the refusing licence server: the Gmail
 * submit (an invalid address, then the server's refusal), the recheck without internet, the status cards with
 * their recheck and logout, the gate that stops the bubble, the other-device sign-out; the device cards through
 * their replay lambda (LicenseLayoutContent) with the switch refused and the cooldown shown; the support contacts'
 * intents. Account documents reach the manager through its account listener's entry, as the server would send them.
 */
package com.dradeno.pro.app

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.prefs.AppSettings
import app.ui.ActionRunner
import app.ui.LicenseLayoutContent
import com.dradeno.pro.licensing.LicenseAccessState
import com.dradeno.pro.licensing.LicenseManager
import com.dradeno.pro.licensing.LicenseStatusSnapshot
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LicenseUiTest : PageTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("bangla_ai_license_cache", 0)
    private fun state() = LicenseManager.snapshot.value

    /** The manager is a process-wide object: each test launches it again on its own app. */
    @Before
    fun restart() {
        LicenseManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        LicenseManager.pendingTransferGmail = ""
        AppSettings.setMagicVoiceActive(false)
    }

    private fun settle() {
        waitFor { !LicenseManager.refreshInFlight.get() && !state().isSubmitting && state().accessState != LicenseAccessState.LOADING }
        compose.waitForIdle()
    }

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).onFirst().performScrollTo().assertExists()
    private fun click(text: String) = compose.onNodeWithText(text, substring = true).performScrollTo().performClick().also { settle() }

    /** The account document of user@gmail.com as the server's listener would deliver it. */
    private fun serve(vararg fields: Pair<String, Any?>) {
        val ref = FirebaseFirestore.getInstance().collection("accounts").document("user@gmail.com")
        val deviceId = LicenseManager.resolveStableDeviceId(app)
        LicenseManager.onActiveLicenseSnapshot("user@gmail.com", deviceId, DocumentSnapshot(ref, mapOf("activeDeviceId" to deviceId, *fields)), null)
        compose.waitForIdle()
    }

    @Test
    fun gmailSubmitGivesTheCodesMessages() {
        open()
        assertEquals(LicenseAccessState.NEEDS_GMAIL, state().accessState)
        val field = compose.onNode(hasSetTextAction() and hasText("ইমেইল ঠিকানা"))
        field.performTextInput("name.gmail.com")
        click("ফ্রি ট্রায়াল চালু করুন")
        shows("অনুগ্রহ করে সঠিক Gmail ঠিকানা লিখুন")

        // a valid address: the trial/login transaction reads the account, which the server refuses
        field.performTextClearance()
        field.performTextInput("User@Gmail.com")
        click("ফ্রি ট্রায়াল চালু করুন")
        shows("ইন্টারনেট পরীক্ষা করে আবার চেষ্টা করুন")
        assertEquals(LicenseAccessState.NEEDS_GMAIL, state().accessState)
        assertNull(prefs.getString("cached_gmail", null))
    }

    @Test
    fun recheckWithoutInternetStaysBlocked() {
        prefs.edit().putString("cached_gmail", "user@gmail.com").commit()
        open()
        shows("ইন্টারনেট সংযোগ প্রয়োজন")
        click("আবার যাচাই করুন")
        assertEquals(LicenseAccessState.NEEDS_INTERNET_FIRST_RUN, state().accessState)
        shows("লাইসেন্স যাচাই করতে ইন্টারনেট সংযোগ চালু করুন")
    }

    /** Each verified state's card; a refused recheck keeps it; a lapsed licence stops the bubble; logout. */
    @Test
    fun statusCardsGateRecheckAndLogout() {
        open()
        serve("status" to "TRIAL", "trialStartedAt" to Timestamp(Date()))
        shows("ফ্রি ট্রায়াল • বাকি 5 দিন")
        click("লাইসেন্স নিশ্চিত করুন")
        assertEquals(LicenseAccessState.TRIAL_ACTIVE, state().accessState)
        serve("status" to "ACTIVE", "planType" to "LIFETIME")
        shows("প্রো লাইফটাইম")

        AppSettings.setMagicVoiceActive(true)
        compose.waitForIdle()
        assertTrue(AppSettings.magicVoiceActive.value)
        serve("status" to "SUSPENDED", "adminNote" to "unpaid")
        assertEquals(LicenseAccessState.SUSPENDED, state().accessState)
        assertFalse(AppSettings.magicVoiceActive.value)

        click("অন্য Gmail দিয়ে ঢুকুন")
        assertEquals(LicenseAccessState.NEEDS_GMAIL, state().accessState)
        compose.onNode(hasSetTextAction() and hasText("ইমেইল ঠিকানা")).assertExists()
        assertNull(prefs.getString("cached_gmail", null))
    }

    @Test
    fun otherDeviceSignsThisOneOut() {
        open()
        serve("status" to "TRIAL", "trialStartedAt" to Timestamp(Date()), "activeDeviceId" to "another-phone", "activeDeviceModel" to "Pixel 9")
        shows("অন্য ডিভাইস থেকে লগ-ইন করা হয়েছে")
        shows("'Pixel 9'")
        click("আবার লগ-ইন / অন্য Gmail দিন")
        assertEquals(LicenseAccessState.NEEDS_GMAIL, state().accessState)
    }

    /** The conflict cards (reached only through an answering server) replayed: the cooldown shown, the switch refused. */
    @Test
    fun deviceCardsCooldownAndSwitch() {
        val cooldown = LicenseStatusSnapshot(accessState = LicenseAccessState.DEVICE_CONFLICT_COOLDOWN, gmail = "user@gmail.com",
            otherDeviceModel = "Pixel 9", cooldownRemainingDays = 1, cooldownRemainingHours = 21)
        LicenseManager.init(app)
        LicenseManager.refreshAsync(true)
        settle()
        // the account the refused login found on another device
        LicenseManager.pendingTransferGmail = "user@gmail.com"
        val shown = androidx.compose.runtime.mutableStateOf(cooldown)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            LicenseLayoutContent(shown.value, { _: Any? -> }, {}, {}, ActionRunner(7), {}, 0).invoke(E.p_2.wrap(currentComposer), 0)
        }
        compose.onNodeWithText("আর 1 দিন 21 ঘণ্টা পর", substring = true).assertExists()

        shown.value = cooldown.copy(accessState = LicenseAccessState.DEVICE_CONFLICT_SWITCHABLE, cooldownRemainingDays = 0, cooldownRemainingHours = 0)
        compose.waitForIdle()
        compose.onNodeWithText("এই ডিভাইসে চালু করুন", substring = true).performClick()
        settle()
        assertTrue(state().errorMessageBn, state().errorMessageBn.startsWith("ডিভাইস পরিবর্তন ব্যর্থ"))
    }

    /** The licence dialog's WhatsApp (the configured number), then the support contacts of the preferences page. */
    @Test
    fun supportContactsOpenTheirIntents() {
        val activity = open()
        click("গ্রুপ লিংক ও জয়েন")
        compose.onNodeWithText("WhatsApp").performClick()
        assertEquals("https://wa.me/8801700000000", shadowOf(activity).nextStartedActivity.dataString)
        compose.onNodeWithText("OK").performClick()

        compose.onNodeWithText("পছন্দ").performClick()
        for ((label, uri) in listOf("Website" to "https://", "Call" to "tel:", "WhatsApp" to "https://wa.me/", "E-mail" to "mailto:")) {
            compose.onNodeWithText(label).performScrollTo().performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString, intent.dataString!!.startsWith(uri))
        }
    }
}
