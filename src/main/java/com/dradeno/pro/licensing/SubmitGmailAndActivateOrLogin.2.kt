/*
 * Signs a Gmail into licensing on this device by reading the account document keyed by that Gmail
 * and choosing among login, device conflict, paid activation or a new free trial. A blank or
 * matching activeDeviceId counts as a same-device login. A different device yields a cooldown or
 * switchable conflict based on lastDeviceChangeAt. With no account, a trial needs trials to be
 * available in the config and no device_trials marker for this device. The marker and account are
 * written in one batch, then read back. Every result, including errors, lands in _snapshot.
 */
package com.dradeno.pro.licensing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import app.prefs.AppLogger
import java.util.Date
import java.util.UUID
import kotlin.math.ceil

/** Save the Gmail, then decide whether this is a brand-new trial, a same-device
 *  login, or a device conflict (with a 7-day cooldown). */
internal suspend fun LicenseManager.submitGmailAndActivateOrLogin(normalized: String) {
    // This runs outside the try block, so its failures propagate to the caller instead of becoming
    // an activation error message.
    val deviceId = resolveStableDeviceId(appContext)

    try {
        // The anonymous uid is written as ownerUid into both new documents and passed to the
        // evaluation calls.
        val ownerUid = ensureAnonymousAuthUid(10_000L)
        attachConfigListener()
        val firestore = FirebaseFirestore.getInstance()
        // Accounts are keyed by the Gmail string exactly as given, so callers must pass the same
        // normalized form every time.
        val accountRef = firestore.collection("accounts").document(normalized)

        // The first element is a nullable config and the second the account snapshot; a null
        // config falls back to the cached one, which is saved again.
        val configAndDoc = coroutineScope { this@submitGmailAndActivateOrLogin.readAccountDoc(accountRef) }
        val remoteConfig = configAndDoc.first ?: loadCachedConfig()
        val existing = configAndDoc.second
        saveCachedConfig(remoteConfig)

        if (existing.exists()) {
            val ownerId = existing.getString("activeDeviceId").orEmpty()
            // An empty owner field is treated the same as this device owning the account.
            if (ownerId.isBlank() || ownerId == deviceId) {
                prefs.edit().putString("cached_gmail", normalized).apply()
                syncSameDeviceHeartbeat(accountRef, ownerUid)
                attachAccountListener(normalized, deviceId)
                _snapshot.value = evaluateAndPersistAccountDoc(existing, remoteConfig, ownerUid)
            } else {
                pendingTransferGmail = normalized
                val activeLabel = existing.getString("activeDeviceModel").orEmpty()
                    .ifBlank { "\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u09ab\u09cb\u09a8" }
                // A missing timestamp gives null, which skips the cooldown and makes the conflict
                // switchable.
                val lastChangeMs = existing.getTimestamp("lastDeviceChangeAt")?.toDate()?.time
                val nowMs = recordAndGetEffectiveNowMs(System.currentTimeMillis())
                // Device changes are limited to one per 7 days (604,800,000 ms).
                if (lastChangeMs != null && nowMs - lastChangeMs < 604_800_000L) {
                    // Example: a change 5 days 3 hours ago leaves 162,000,000 ms, or 45 hours,
                    // shown as 1 day 21 hours; 1 ms left rounds up to 0 days 1 hour.
                    val remainMs = 604_800_000L - (nowMs - lastChangeMs)
                    val totalHours = ceil(remainMs.toDouble() / 3_600_000.0).toInt().coerceAtLeast(1)
                    _snapshot.value = LicenseStatusSnapshot(
                        accessState = LicenseAccessState.DEVICE_CONFLICT_COOLDOWN,
                        gmail = normalized,
                        activeDeviceModel = activeLabel,
                        cooldownDays = totalHours / 24,
                        cooldownHours = totalHours % 24,
                        isLoading = false,
                        remoteConfig = remoteConfig,
                    )
                } else {
                    _snapshot.value = LicenseStatusSnapshot(
                        accessState = LicenseAccessState.DEVICE_CONFLICT_SWITCHABLE,
                        gmail = normalized,
                        activeDeviceModel = activeLabel,
                        isLoading = false,
                        remoteConfig = remoteConfig,
                    )
                }
            }
            return
        }

        // Reached only when no account document exists.
        if (!remoteConfig.isFreeTrialAvailable()) {
            _snapshot.value = LicenseStatusSnapshot(
                accessState = LicenseAccessState.ACTIVATION_REQUIRED,
                gmail = normalized,
                planType = PlanType.CUSTOM,
                activationErrorMessage = "",
                isLoading = false,
                remoteConfig = remoteConfig,
            )
            return
        }

        // The marker is keyed by device id, so a second Gmail on the same device still finds the
        // first trial's marker.
        val trialRef = firestore.collection("device_trials").document(deviceId)
        // A timeout here throws a cancellation exception, which the catch below handles with the
        // generic message.
        val trialSnap = withTimeout(10_000L) {
            this@submitGmailAndActivateOrLogin.readTrialMarker(trialRef)
        }
        val alreadyUsed = trialSnap.exists()
        if (alreadyUsed) {
            // Copies the current snapshot, so fields other than state, message and loading keep
            // their previous values.
            _snapshot.value = _snapshot.value.copy(
                accessState = LicenseAccessState.NEEDS_GMAIL,
                activationErrorMessage = "\u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u098f\u0995\u09ac\u09be\u09b0\u0987 \u09a8\u09c7\u0993\u09df\u09be \u09af\u09be\u09df\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09c2\u09b0\u09cd\u09ac\u09c7\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u09a6\u09bf\u09df\u09c7 \u09b2\u0997-\u0987\u09a8 \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be \u09aa\u09cd\u09b0\u09cb \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09a8\u09bf\u09a8\u0964",
                isLoading = false,
            )
            return
        }

        // Trial length is clamped to 1..90 days, minus a 2-minute margin.
        val trialEndMs = remoteConfig.trialDays.coerceIn(1, 90) * 86_400_000L + System.currentTimeMillis() - 120_000L
        val newSessionNonce = UUID.randomUUID().toString()
        val friendlyDeviceModel = friendlyDeviceModel()

        // A batch commits the trial marker and the account together, so neither exists without the
        // other.
        val batch = firestore.batch()
        batch.set(
            trialRef,
            mapOf(
                "deviceId" to deviceId,
                "firstGmail" to normalized,
                "ownerUid" to ownerUid,
                "trialStartedAt" to FieldValue.serverTimestamp(),
            )
        )

        // Setting lastDeviceChangeAt at creation means another device signing in within 7 days
        // hits the cooldown branch above.
        val newDoc = mapOf(
            "gmail" to normalized,
            "activeDeviceId" to deviceId,
            "activeDeviceModel" to friendlyDeviceModel,
            "activeSessionNonce" to newSessionNonce,
            "ownerUid" to ownerUid,
            "status" to "TRIAL",
            "planType" to "TRIAL",
            "trialStartedAt" to FieldValue.serverTimestamp(),
            "expiresAt" to Timestamp(Date(trialEndMs)),
            "lastDeviceChangeAt" to FieldValue.serverTimestamp(),
            "deviceChangeCount" to 0,
            "appVersion" to "1.2.3".take(32),
            "lastSeenAt" to FieldValue.serverTimestamp(),
            "createdAt" to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp(),
        )
        batch.set(accountRef, newDoc)

        withTimeout(10_000L) {
            this@submitGmailAndActivateOrLogin.commitTrialWrites(batch)
        }
        // The Gmail is cached only after the commit succeeds.
        prefs.edit().putString("cached_gmail", normalized).apply()
        // Read failures and the 4-second timeout both end up as null here, which leads to the
        // local fallback below.
        val createdDocResult = runCatching {
            withTimeoutOrNull(4_000L) {
                this@submitGmailAndActivateOrLogin.createdSnap(accountRef)
            }
        }
        val createdDoc = createdDocResult.getOrNull()?.takeIf { it.exists() }

        // Attached whether or not the read-back succeeded.
        attachAccountListener(normalized, deviceId)

        if (createdDoc != null) {
            // The read-back document carries the server-filled timestamps, so it is preferred over
            // local values.
            _snapshot.value = evaluateAndPersistAccountDoc(createdDoc, remoteConfig, ownerUid)
            return
        }

        // Fallback: the trial start is the local effective time and the end is the locally
        // computed trialEndMs.
        val now = recordAndGetEffectiveNowMs(System.currentTimeMillis())
        persistLicenseState(normalized, "TRIAL", "TRIAL", now, trialEndMs, "")
        _snapshot.value = computeSnapshot(
            normalized,
            "TRIAL",
            PlanType.TRIAL,
            now,
            trialEndMs,
            "",
            remoteConfig,
            now,
        )
    } catch (e: Exception) {
        AppLogger.error("LicenseManager", "Gmail activation failed", e)
        // Only PERMISSION_DENIED gets its own message; every other Firestore code and every other
        // exception share one message.
        val msg = when (e) {
            is FirebaseFirestoreException -> when (e.code) {
                FirebaseFirestoreException.Code.PERMISSION_DENIED -> "\u09ad\u09c7\u09b0\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u09ab\u09cb\u09a8\u09c7\u09b0 Auto Date & Time \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7 \u0995\u09bf\u09a8\u09be \u09a6\u09c7\u0996\u09c1\u09a8 \u0985\u09a5\u09ac\u09be \u0986\u0997\u09c7\u09b0 Gmail \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964"
                else -> "\u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf: \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
            }
            else -> "\u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf: \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
        }
        // Copies the current snapshot, so accessState stays whatever it was before this call.
        _snapshot.value = _snapshot.value.copy(
            activationErrorMessage = msg,
            isLoading = false,
        )
    }
}
