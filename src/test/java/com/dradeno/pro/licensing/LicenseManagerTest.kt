/*
 * LicenseManager against the refusing licence server (the Firestore stand-in): what a user sees on
 * first run, on activation, device switch, logout and recheck; then the rules behind the check
 * (plan evaluation, the local cache, the monotonic clock), fed an account document through the
 * account listener's entry as the server would.
 */
package com.dradeno.pro.licensing

import android.app.Application
import android.os.SystemClock
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("bangla_ai_license_cache", 0)
    private val day = 86_400_000L
    private val now get() = System.currentTimeMillis()

    /** The manager is a process-wide object: each test starts it again on its own app, as a launch would. */
    @Before
    fun restart() {
        LicenseManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        LicenseManager.pendingTransferGmail = ""
        LicenseManager.init(app)
    }

    private fun state() = LicenseManager.snapshot.value

    private fun waitUntil(done: () -> Boolean): LicenseStatusSnapshot {
        val end = now + 10_000
        while (!done()) {
            check(now < end) { "timed out at ${state()}" }
            Thread.sleep(5)
        }
        return state()
    }

    /**
     * Runs [action] and tells whether the snapshot went to submitting on the way. The value is seen as it is set:
     * the refusing server can end the submission before the next line reads it.
     */
    private fun wentSubmitting(action: () -> Unit): Boolean {
        var seen = false
        val job = CoroutineScope(Dispatchers.Unconfined).launch { LicenseManager.snapshot.collect { if (it.isSubmitting) seen = true } }
        action()
        job.cancel()
        return seen
    }

    private fun refresh() = LicenseManager.refreshAsync(true).let { waitUntil { !LicenseManager.refreshInFlight.get() } }

    /** The account listener's event for [gmail]'s document, as attached on this device. */
    private fun serve(gmail: String, vararg fields: Pair<String, Any?>): LicenseStatusSnapshot {
        val ref = FirebaseFirestore.getInstance().collection("accounts").document(gmail)
        val deviceId = LicenseManager.resolveStableDeviceId(app)
        LicenseManager.onActiveLicenseSnapshot(gmail, deviceId, DocumentSnapshot(ref, mapOf("activeDeviceId" to deviceId, *fields)), null)
        return state()
    }

    private fun at(ms: Long) = Timestamp(Date(ms))

    @Test
    fun firstRunWithRefusingServer() {
        assertEquals(LicenseAccessState.LOADING, state().accessState)
        assertEquals(LicenseAccessState.NEEDS_GMAIL, refresh().accessState)

        // A Gmail kept from an earlier activation but never verified: the first check needs the internet.
        prefs.edit().putString("cached_gmail", "user@gmail.com").commit()
        restart()
        val s = refresh()
        assertEquals(LicenseAccessState.NEEDS_INTERNET_FIRST_RUN, s.accessState)
        assertEquals("লাইসেন্স যাচাই করতে ইন্টারনেট সংযোগ চালু করুন", s.errorMessageBn)
        assertFalse(s.isFeatureAllowed())
    }

    @Test
    fun invalidGmailOnlySetsMessage() {
        LicenseManager.submitGmailAndActivateOrLogin("name.gmail.com")
        assertEquals("অনুগ্রহ করে সঠিক Gmail ঠিকানা লিখুন (যেমন: name@gmail.com)", state().errorMessageBn)
        assertEquals(LicenseAccessState.LOADING, state().accessState)
        assertFalse(state().isSubmitting)
    }

    /** Activation, login and a new trial all start by reading the account, which the server refuses. */
    @Test
    fun activationRefused() {
        refresh()
        assertTrue(wentSubmitting { LicenseManager.submitGmailAndActivateOrLogin(" User@Gmail.com ") })
        val s = waitUntil { !state().isSubmitting }
        assertEquals("\u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf: \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964", s.errorMessageBn)
        assertEquals(LicenseAccessState.NEEDS_GMAIL, s.accessState)
        // The Gmail is kept only once the server has accepted it.
        assertNull(prefs.getString("cached_gmail", null))
    }

    @Test
    fun otherDeviceThenSwitchRefused() {
        serve("user@gmail.com", "status" to "TRIAL", "trialStartedAt" to at(now))
        val ref = FirebaseFirestore.getInstance().collection("accounts").document("user@gmail.com")
        LicenseManager.onActiveLicenseSnapshot("user@gmail.com", LicenseManager.resolveStableDeviceId(app),
            DocumentSnapshot(ref, mapOf("activeDeviceId" to "another-phone", "activeDeviceModel" to "Pixel 9")), null)
        assertEquals(LicenseAccessState.SIGNED_OUT_BY_OTHER_DEVICE, state().accessState)
        assertEquals("Pixel 9", state().otherDeviceModel)
        assertNull(prefs.getString("cached_gmail", null))

        assertTrue(wentSubmitting { LicenseManager.confirmSwitchToThisDevice() })
        val s = waitUntil { !state().isSubmitting }
        assertTrue(s.errorMessageBn, s.errorMessageBn.startsWith("ডিভাইস পরিবর্তন ব্যর্থ"))
        assertEquals(LicenseAccessState.SIGNED_OUT_BY_OTHER_DEVICE, s.accessState)
        assertNull(prefs.getString("cached_gmail", null))
    }

    @Test
    fun logoutClearsTheSession() {
        assertEquals(LicenseAccessState.TRIAL_ACTIVE, serve("user@gmail.com", "status" to "TRIAL", "trialStartedAt" to at(now)).accessState)
        assertEquals("user@gmail.com", prefs.getString("cached_gmail", null))
        LicenseManager.logoutLocalSession()
        assertEquals(LicenseAccessState.NEEDS_GMAIL, state().accessState)
        assertEquals("", state().gmail)
        assertNull(prefs.getString("cached_gmail", null))
        assertFalse(prefs.getBoolean("has_verified_once", false))
    }

    /** Once verified, a recheck the server refuses keeps the cached state. */
    @Test
    fun recheckOfflineKeepsCachedState() {
        serve("user@gmail.com", "status" to "ACTIVE", "planType" to "monthly", "expiresAt" to at(now + 10 * day))
        val s = refresh()
        assertEquals(LicenseAccessState.PAID_ACTIVE, s.accessState)
        assertEquals(PlanType.MONTHLY, s.planType)
        assertEquals(10, s.remainingDays)
        assertEquals("user@gmail.com", s.gmail)
    }

    @Test
    fun planRules() {
        val t = serve("a@gmail.com", "status" to "TRIAL", "trialStartedAt" to at(now - 2 * day))
        assertEquals(LicenseAccessState.TRIAL_ACTIVE, t.accessState)
        assertEquals(3, t.remainingDays) // the default five trial days
        assertTrue(t.isFeatureAllowed())
        assertEquals(LicenseAccessState.EXPIRED, serve("a@gmail.com", "status" to "TRIAL", "trialStartedAt" to at(now - 6 * day)).accessState)

        val paid = serve("a@gmail.com", "status" to "ACTIVE", "planType" to "YEARLY", "expiresAt" to at(now + 36 * 3_600_000L))
        assertEquals(LicenseAccessState.PAID_ACTIVE, paid.accessState)
        assertEquals(2, paid.remainingDays)
        assertEquals(36, paid.remainingHours)
        assertEquals(LicenseAccessState.EXPIRED, serve("a@gmail.com", "status" to "ACTIVE", "planType" to "YEARLY").accessState)

        val lifetime = serve("a@gmail.com", "status" to "ACTIVE", "planType" to "LIFETIME")
        assertEquals(LicenseAccessState.PAID_ACTIVE, lifetime.accessState)
        assertEquals(9999, lifetime.remainingDays)
        assertNull(lifetime.expiresAtEpochMs)

        val suspended = serve("a@gmail.com", "status" to "SUSPENDED", "adminNote" to "unpaid")
        assertEquals(LicenseAccessState.SUSPENDED, suspended.accessState)
        assertEquals("unpaid", suspended.adminNote)
        assertFalse(suspended.isFeatureAllowed())
    }

    /** The cache restores the last verified state; a clock set back cannot lengthen it. */
    @Test
    fun cachedStateAndMonotonicClock() {
        serve("a@gmail.com", "status" to "ACTIVE", "planType" to "MONTHLY", "expiresAt" to at(now + 3 * day))
        assertTrue(prefs.getLong("monotonic_max_seen_ms", 0L) >= now - 1_000)
        restart()
        assertEquals(LicenseAccessState.PAID_ACTIVE, state().accessState)
        assertEquals(3, state().remainingDays)

        // The app has already seen a time four days later than the wall clock now shows.
        prefs.edit().putLong("monotonic_max_seen_ms", now + 4 * day)
            .putLong("monotonic_elapsed_base_ms", SystemClock.elapsedRealtime()).commit()
        restart()
        assertEquals(LicenseAccessState.EXPIRED, state().accessState)
    }
}
