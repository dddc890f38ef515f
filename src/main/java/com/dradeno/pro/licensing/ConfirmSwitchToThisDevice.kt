/*
 * Moves the account stored under the given Gmail onto this device and publishes the new license
 * state. It gets an anonymous uid and the config, and reads the account from the server. A missing
 * account yields NEEDS_GMAIL. An existing one gets its active-device fields rewritten, is read
 * back, then evaluated and published. Any failure keeps the previous snapshot and adds only an
 * error message.
 */
package com.dradeno.pro.licensing

import app.prefs.AppLogger
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.withTimeout

/**
 * Makes this device the active device of the account stored under [targetGmail]
 * and publishes the resulting license snapshot.
 */
suspend fun confirmSwitchToThisDevice(targetGmail: String) {
    // This runs outside the try, so a failure here reaches the caller instead of becoming an error
    // message.
    val devId = LicenseManager.resolveStableDeviceId(LicenseManager.appContext)
    try {
        // Each network step has its own 10-second limit; a timeout throws an Exception caught
        // below.
        val uid = LicenseManager.ensureAnonymousAuthUid(10000L)
        // If the remote fetch returns null, the cached config is used, and whichever was chosen is
        // saved.
        val configSnap = LicenseManager.fetchRemoteConfig(true, 10000L) ?: LicenseManager.loadCachedConfig()
        LicenseManager.saveCachedConfig(configSnap)

        val accountRef = Firebase.firestore.collection("accounts").document(targetGmail)
        // The read is server-only, so "missing" means absent on the server, not merely absent from
        // the cache.
        val existing = withTimeout(10000L) { fetchExistingAccount(accountRef) }

        // A missing account gets no write and no error message; the user is just asked for a
        // Gmail.
        if (!existing.exists()) {
            LicenseManager._snapshot.value = LicenseStatusSnapshot(
                LicenseAccessState.NEEDS_GMAIL,
                isSubmitting = false,
                config = configSnap
            )
            return
        }

        // A missing count counts as 0, so the first switch stores 1.
        val prevCount = existing.getLong("deviceChangeCount") ?: 0L
        withTimeout(10000L) { updateActiveDevice(accountRef, devId, uid, prevCount) }
        LicenseManager.prefs.edit().putString("cached_gmail", targetGmail).apply()
        LicenseManager.pendingTransferGmail = ""
        // The read-back follows the update so evaluation sees the new device fields and the
        // server-filled timestamps.
        val refreshed = withTimeout(10000L) { refreshAccount(accountRef) }
        LicenseManager.attachAccountListener(targetGmail, devId)
        val resolved = LicenseManager.evaluateAndPersistAccountDoc(refreshed, configSnap, uid)
        LicenseManager._snapshot.value = resolved
    } catch (e: Exception) {
        AppLogger.logger.warn("LicenseManager", "Device switch failed", e)
        val userMsg = when {
            // A rule rejection gets its own message; timeouts, network and other errors get the
            // generic retry message.
            e is FirebaseFirestoreException && e.code == FirebaseFirestoreException.Code.PERMISSION_DENIED -> {
                "নিরাপত্তা কারণে ১ সপ্তাহের (৭ দিন) মধ্যে ডিভাইস পরিবর্তন করা যাবে না।"
            }
            else -> "ডিভাইস পরিবর্তন ব্যর্থ হ\u09dfেছে: ইন্টারনেট পরীক্ষা করে আবার চেষ্টা করুন।"
        }
        // copy keeps the previous state and config, changing only the message and the submitting
        // flag.
        LicenseManager._snapshot.value =
            LicenseManager._snapshot.value.copy(errorMessageBn = userMsg, isSubmitting = false)
    }
}
