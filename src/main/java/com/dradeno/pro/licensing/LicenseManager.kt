/*
 * Keeps the licence state of one Gmail account on this device and publishes it as a StateFlow of
 * snapshots that the rest of the app reads. init loads SharedPreferences and builds a first
 * snapshot from the local cache. verifyOrRefresh and activateOrLogin sign in anonymously to
 * Firebase, read the Gmail-keyed account document and the shared licensing config from Firestore,
 * persist the outcome locally and replace the snapshot. Snapshot listeners on both documents keep
 * the state current and sign this device out when the account names another device. Expiry checks
 * use an effective clock that never falls below the largest time recorded plus the elapsed
 * realtime since then.
 */
package com.dradeno.pro.licensing

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Patterns
import app.prefs.AppLogger
import com.dradeno.pro.BuildConfig
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Source
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Process-wide singleton. init must run first because appContext and prefs are lateinit, and
 * several public methods use them without checking the initialized flag.
 */
object LicenseManager {
    /**
     * One private preferences file holds the cached licence, the cached config, the fallback
     * device id and the clock keys. clearCachedAuthSession removes only the licence group.
     */
    private const val PREFS_NAME = "bangla_ai_license_cache"
    /**
     * Written true by persistLicenseState and removed by clearCachedAuthSession. While it is
     * absent, buildSnapshotFromLocalCache returns LOADING, and a failed verifyOrRefresh turns that
     * into NEEDS_INTERNET_FIRST_RUN.
     */
    private const val KEY_HAS_VERIFIED_ONCE = "has_verified_once"
    /**
     * Mirrors config.isRemoteLoaded. parseRemoteConfigDoc always sets it, so it stays false only
     * until the first config read from Firestore has been saved.
     */
    private const val KEY_CFG_REMOTE_LOADED = "cfg_remote_loaded"

    // Cached License Fields
    private const val KEY_GMAIL = "cached_gmail"
    /**
     * Holds the status string exactly as the account document gave it. computeSnapshot uppercases
     * it only when evaluating.
     */
    private const val KEY_STATUS_RAW = "cached_status_raw"
    /**
     * Holds PlanType.rawValue and is turned back into a PlanType with PlanType.fromRaw.
     */
    private const val KEY_PLAN_RAW = "cached_plan_raw"
    /**
     * Holds epoch milliseconds. When the document has no trial start, evaluateAndPersistAccountDoc
     * stores the effective now instead.
     */
    private const val KEY_TRIAL_START_MS = "cached_trial_start_ms"
    /**
     * A stored 0 means no known expiry, for example on a lifetime plan.
     * buildSnapshotFromLocalCache reads 0 back as null.
     */
    private const val KEY_EXPIRES_MS = "cached_expires_ms"
    private const val KEY_ADMIN_NOTE = "cached_admin_note"
    /**
     * Used only when ANDROID_ID is shorter than 8 characters. clearCachedAuthSession does not
     * remove it, so the generated id survives a logout.
     */
    private const val KEY_DEVICE_ID = "cached_device_id"

    // Cached Config Fields
    private const val KEY_CFG_TRIAL_DAYS = "cfg_trial_days"
    /**
     * Each config key is written by saveCachedConfig and read by loadCachedConfig. Most read
     * defaults match the defaults parseRemoteConfigDoc uses for missing fields.
     */
    private const val KEY_CFG_TRIAL_ENABLED = "cfg_trial_enabled"
    private const val KEY_CFG_WA = "cfg_whatsapp"
    private const val KEY_CFG_NOTE = "cfg_support_note"

    /**
     * The M keys hold the monthly plan's length, price, enabled flag and label.
     */
    private const val KEY_CFG_M_DAYS = "cfg_m_days"
    private const val KEY_CFG_M_PRICE = "cfg_m_price"
    private const val KEY_CFG_M_EN = "cfg_m_en"
    private const val KEY_CFG_M_LABEL = "cfg_m_label"

    /**
     * The Y keys hold the yearly plan with the same four fields as the monthly plan.
     */
    private const val KEY_CFG_Y_DAYS = "cfg_y_days"
    private const val KEY_CFG_Y_PRICE = "cfg_y_price"
    private const val KEY_CFG_Y_EN = "cfg_y_en"
    private const val KEY_CFG_Y_LABEL = "cfg_y_label"

    /**
     * The lifetime plan has no days key because computeSnapshot gives an ACTIVE lifetime plan no
     * expiry.
     */
    private const val KEY_CFG_L_PRICE = "cfg_l_price"
    private const val KEY_CFG_L_EN = "cfg_l_en"
    private const val KEY_CFG_L_LABEL = "cfg_l_label"
    /**
     * The support-group keys hold a URL, which may be empty, plus a title, an instruction and a
     * paid-only flag.
     */
    private const val KEY_CFG_SUP_URL = "cfg_sup_group_url"
    private const val KEY_CFG_SUP_TITLE = "cfg_sup_group_title"
    private const val KEY_CFG_SUP_INSTR = "cfg_sup_group_instr"
    private const val KEY_CFG_SUP_PAID_ONLY = "cfg_sup_paid_only"

    // Monotonic Clock Tamper Detection (SystemClock elapsedRealtime base)
    private const val KEY_MAX_SEEN_MS = "monotonic_max_seen_ms"
    /**
     * Holds the elapsedRealtime reading taken when KEY_MAX_SEEN_MS was last written. The pair lets
     * effectiveNowMs advance the stored maximum by the time the device has run since then.
     */
    private const val KEY_ELAPSED_BASE_MS = "monotonic_elapsed_base_ms"

    /**
     * Limits anonymous sign-in on the verify path when a Gmail is cached. It is also the default
     * for ensureAnonymousAuthUid.
     */
    private const val VERIFY_SERVER_TIMEOUT_MS = 6_000L
    /**
     * Limits the config read on the no-Gmail startup path. It is also fetchRemoteConfig's default,
     * so the concurrent config read in verifyOrRefresh gets the same limit.
     */
    private const val STARTUP_CONFIG_TIMEOUT_MS = 3_500L
    /**
     * Limits sign-in on the no-Gmail startup path and in launchBackgroundConfigWarmup, so first
     * launch does not wait the full verify timeout.
     */
    private const val STARTUP_AUTH_TIMEOUT_MS = 3_500L

    /**
     * The application context taken in init, so the singleton does not keep an Activity alive.
     */
    internal lateinit var appContext: Context
    internal lateinit var prefs: SharedPreferences

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other jobs. All
     * launched work runs on the IO dispatcher.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * refreshAsync starts a refresh only when it can change this flag from false to true. Nothing
     * in this object sets it back to false.
     */
    internal val refreshInFlight = AtomicBoolean(false)
    /**
     * Volatile so the unlocked first check in init, and the check in each guarded method, see the
     * value written inside the lock.
     */
    @Volatile
    private var initialized = false
    /**
     * Compared with elapsedRealtime in refreshAsync to throttle refreshes. This object only reads
     * it, so its value comes from whatever assigns it.
     */
    @Volatile
    internal var lastRefreshFinishedElapsedMs = 0L

    /**
     * Every state change replaces the whole value, usually through copy. This means collectors of
     * snapshot always see one consistent state.
     */
    internal val _snapshot = MutableStateFlow(LicenseStatusSnapshot())
    val snapshot: StateFlow<LicenseStatusSnapshot> = _snapshot.asStateFlow()

    /**
     * At most one account listener is live. listeningGmail records which account it watches, so
     * attachAccountListener can skip re-attaching to the same Gmail.
     */
    private var accountListener: ListenerRegistration? = null
    /**
     * Attached once by attachConfigListener. No method here removes it, so it outlives
     * logoutLocalSession.
     */
    private var configListener: ListenerRegistration? = null
    private var listeningGmail: String = ""
    /**
     * Set when activateOrLogin finds the account owned by another device.
     * confirmSwitchToThisDevice prefers it over the snapshot's Gmail, and logoutLocalSession
     * clears it.
     */
    internal var pendingTransferGmail: String = ""

    /**
     * Double-checked initialization. The unlocked check makes repeat calls cheap, and the check
     * inside synchronized stops two racing threads from both loading. The snapshot is built from
     * the cache before initialized becomes true, so guarded readers never see the default snapshot
     * as ready.
     */
    fun init(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            appContext = context.applicationContext
            prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            _snapshot.value = buildSnapshotFromLocalCache()
            initialized = true
        }
    }

    /** The setup screen's licence text (LicenseStatusSection), which the keyboard, the bubble and the pad show when isFeatureAllowedFast says no. */
    const val LICENSE_REQUIRED_BN = "অ্যাপটি ব্যবহার করতে লাইসেন্স অ্যাক্টিভ করুন"

    /**
     * Reads only the in-memory snapshot and the local effective clock, with no network. Only
     * TRIAL_ACTIVE and PAID_ACTIVE can pass. A lifetime plan passes without an expiry; any other
     * plan needs expiresAtEpochMs to be at or after the effective now. Example: expiry 1,000,000
     * and effective now 1,000,001 gives false even while the snapshot still says TRIAL_ACTIVE, so
     * expiry takes effect between refreshes.
     */
    fun isFeatureAllowedFast(): Boolean {
        if (!initialized) return false
        val current = _snapshot.value
        if (current.accessState != LicenseAccessState.TRIAL_ACTIVE && current.accessState != LicenseAccessState.PAID_ACTIVE) return false
        if (current.planType == PlanType.LIFETIME) return true
        // A non-lifetime plan with no known expiry is denied.
        val expires = current.expiresAtEpochMs ?: return false
        return effectiveNowMs() <= expires
    }

    /**
     * The throttle applies only when minIntervalMs is positive and the state is not LOADING, so a
     * loading app always refreshes. Example: with an interval of 60,000, a last finish at elapsed
     * 100,000 and elapsed now 130,000, the gap of 30,000 is too short and the call returns.
     */
    fun refreshAsync(withAnalytics: Boolean = true, minIntervalMs: Long = 0L) {
        if (!initialized) return
        val nowElapsed = SystemClock.elapsedRealtime()
        if (minIntervalMs > 0L &&
            _snapshot.value.accessState != LicenseAccessState.LOADING &&
            nowElapsed - lastRefreshFinishedElapsedMs < minIntervalMs
        ) {
            return
        }
        // Only one caller can flip the flag, so overlapping calls launch at most one refresh while
        // it stays set.
        if (!refreshInFlight.compareAndSet(false, true)) return
        scope.launch {
            try {
                // The qualified name calls the package-level refreshAsync rather than recursing
                // into this member.
                com.dradeno.pro.licensing.refreshAsync(withAnalytics)
            } catch (e: Exception) {
                // The cached snapshot stays in place.
            }
        }
    }

    /**
     * Both paths publish their result to _snapshot and also return it. It uses appContext
     * directly, so init must already have run.
     */
    suspend fun verifyOrRefresh(withAnalytics: Boolean = true): LicenseStatusSnapshot {
        val deviceId = resolveStableDeviceId(appContext)
        val fallbackConfig = loadCachedConfig()
        // Normalized the same way as submitGmailAndActivateOrLogin, because the account document
        // id is the Gmail string itself.
        val gmail = prefs.getString(KEY_GMAIL, "").orEmpty()
            .trim()
            .lowercase(Locale.US)

        // With no cached Gmail, only config is refreshed. No account is read, and the state
        // becomes NEEDS_GMAIL unless an activation prompt is pending.
        if (gmail.isBlank()) {
            detachAccountListener()
            // Captured before any network wait, so the ACTIVATION_REQUIRED check below uses the
            // state from when this call began.
            val currentSnap = _snapshot.value
            return try {
                ensureAnonymousAuthUid(STARTUP_AUTH_TIMEOUT_MS)
                attachConfigListener()
                val freshConfig = fetchRemoteConfig(withAnalytics, STARTUP_CONFIG_TIMEOUT_MS) ?: fallbackConfig
                saveCachedConfig(freshConfig)

                // activateOrLogin leaves ACTIVATION_REQUIRED with a Gmail but caches nothing when
                // no trial is available. This branch keeps that prompt instead of sending the user
                // back to Gmail entry, and refreshes only the config and the submitting flag.
                if (currentSnap.accessState == LicenseAccessState.ACTIVATION_REQUIRED && currentSnap.gmail.orEmpty().isNotBlank()) {
                    val updated = currentSnap.copy(
                        isSubmitting = false,
                        config = freshConfig
                    )
                    _snapshot.value = updated
                    updated
                } else {
                    val fallback = LicenseStatusSnapshot(
                        accessState = LicenseAccessState.NEEDS_GMAIL,
                        gmail = "",
                        config = freshConfig
                    )
                    _snapshot.value = fallback
                    fallback
                }
            } catch (e: Exception) {
                // fetchRemoteConfig returns null rather than throwing. Failures here therefore
                // come mainly from sign-in, whose withTimeout throws when the limit passes.
                AppLogger.w("LicenseManager", "Initial config fetch timed out/failed: ${e.message}", e)
                // Retries sign-in and the config read in the background, so a config that arrives
                // later still reaches the snapshot.
                launchBackgroundConfigWarmup()
                
                val fallback = if (currentSnap.accessState == LicenseAccessState.ACTIVATION_REQUIRED && currentSnap.gmail.orEmpty().isNotBlank()) {
                    currentSnap.copy(isSubmitting = false, config = fallbackConfig)
                } else {
                    LicenseStatusSnapshot(
                        accessState = LicenseAccessState.NEEDS_GMAIL,
                        gmail = "",
                        config = fallbackConfig
                    )
                }
                _snapshot.value = fallback
                fallback
            }
        }

        // A Gmail is cached: the server copy of the account decides the state, and the local cache
        // is only the fallback on failure.
        return try {
            val authUid = ensureAnonymousAuthUid(VERIFY_SERVER_TIMEOUT_MS)
            attachConfigListener()
            val accountRef = FirebaseFirestore.getInstance().collection("accounts").document(gmail)

            // The config and the account document are read concurrently. If the account read
            // throws, coroutineScope cancels the config read and the exception reaches the catch
            // below.
            val (freshConfig, doc) = coroutineScope {
                val configDeferred = async { fetchRemoteConfig(withAnalytics) }
                val docDeferred = async { accountRef.get().await() }
                configDeferred.await() to docDeferred.await()
            }
            val config = freshConfig ?: fallbackConfig
            saveCachedConfig(config)

            // A missing account document clears the local session, so a deleted account is signed
            // out even if its cached licence was still valid.
            if (!doc.exists()) {
                detachAccountListener()
                clearCachedAuthSession()
                val snap = LicenseStatusSnapshot(
                    accessState = LicenseAccessState.NEEDS_GMAIL,
                    gmail = "",
                    config = config
                )
                _snapshot.value = snap
                return snap
            }

            val activeDeviceIdFromAccount = doc.getString("activeDeviceId").orEmpty()
            // A blank activeDeviceId counts as this device. Only a different non-blank id signs
            // this device out and clears its cached licence.
            if (activeDeviceIdFromAccount.isNotBlank() && activeDeviceIdFromAccount != deviceId) {
                detachAccountListener()
                clearCachedAuthSession()
                val offSnap = LicenseStatusSnapshot(
                    accessState = LicenseAccessState.SIGNED_OUT_BY_OTHER_DEVICE,
                    gmail = gmail,
                    otherDeviceModel = doc.getString("activeDeviceModel").orEmpty(),
                    config = config
                )
                _snapshot.value = offSnap
                return offSnap
            }

            // Attached before evaluation so later server changes flow into _snapshot. It does
            // nothing if already watching this Gmail.
            attachAccountListener(gmail, deviceId)
            val evaluated = evaluateAndPersistAccountDoc(doc, config, authUid)
            _snapshot.value = evaluated
            evaluated
        } catch (e: Exception) {
            // Any failure, whether network, timeout or permission, falls back to the licence last
            // persisted, evaluated against the local effective clock.
            AppLogger.w("LicenseManager", "Verify failed: ${e.message}", e)
            val fallback = buildSnapshotFromLocalCache()
            // Only a device that has never verified and reads LOADING from the cache gets the
            // first-run internet prompt. A device that has verified keeps its cached evaluation,
            // so offline use continues until the locally known expiry.
            val adjustedFallback = if (!prefs.getBoolean(KEY_HAS_VERIFIED_ONCE, false) && fallback.accessState == LicenseAccessState.LOADING) {
                fallback.copy(
                    accessState = LicenseAccessState.NEEDS_INTERNET_FIRST_RUN,
                    errorMessageBn = "\u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8 \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09a4\u09c7 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8"
                )
            } else {
                fallback.copy(isSubmitting = false)
            }
            _snapshot.value = adjustedFallback
            adjustedFallback
        }
    }

    /**
     * Validates on the calling thread and sets isSubmitting before launching the network work. The
     * format check accepts any address matching Android's email pattern, not only one domain.
     */
    fun submitGmailAndActivateOrLogin(rawGmail: String) {
        if (!initialized) return
        val gmail = rawGmail.trim().lowercase(Locale.US)
        val currentValue = _snapshot.value

        // An invalid address only sets an error message. The state is unchanged and no network
        // call is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(gmail).matches()) {
            _snapshot.value = currentValue.copy(
                errorMessageBn = "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 Gmail \u09a0\u09bf\u0995\u09be\u09a8\u09be \u09b2\u09bf\u0996\u09c1\u09a8 (\u09af\u09c7\u09ae\u09a8: name@gmail.com)"
            )
            return
        }

        // Clears any earlier error so the UI shows only the outcome of this attempt.
        _snapshot.value = currentValue.copy(isSubmitting = true, errorMessageBn = "")
        scope.launch {
            try {
                // The activation step below; failures before its own error handling land here.
                activateOrLogin(gmail)
            } catch (e: Exception) {
                // Reached only by exceptions thrown outside activateOrLogin's own try. The whole
                // snapshot is replaced with NEEDS_INTERNET_FIRST_RUN, keeping the Gmail. Config is
                // fetched again here, falling back to the config held when the call began.
                AppLogger.w("LicenseManager", "Activation failed: ${e.message}", e)
                val friendlyError = "ইন্টারনেট বা পারমিশন ইস্যুর কারণে লাইসেন্স সেটআপ ব্যর্থ হয়েছে। অনুগ্রহ করে নেটওয়ার্ক চেক করে পুনরায় চেষ্টা করুন।"
                _snapshot.value = LicenseStatusSnapshot(
                    accessState = LicenseAccessState.NEEDS_INTERNET_FIRST_RUN,
                    gmail = gmail,
                    config = fetchRemoteConfig(withCardinals = true) ?: currentValue.config,
                    isSubmitting = false,
                    errorMessageBn = friendlyError
                )
            }
        }
    }

    /*
     * Signs a Gmail into licensing on this device by reading the account document keyed by that Gmail
     * and choosing among login, device conflict, paid activation or a new free trial. A blank or
     * matching activeDeviceId counts as a same-device login. A different device yields a cooldown or
     * switchable conflict based on lastDeviceChangeAt. With no account, a trial needs trials to be
     * available in the config and no device_trials marker for this device. The marker and account are
     * written in one batch, then read back. Every result, including errors, lands in _snapshot.
     */
    /** Save the Gmail, then decide whether this is a brand-new trial, a same-device
     *  login, or a device conflict (with a 7-day cooldown). */
    private suspend fun activateOrLogin(normalized: String) {
        // This runs outside the try block, so its failures propagate to the caller instead of becoming
        // an activation error message.
        val deviceId = resolveStableDeviceId(appContext)

        // Everything after the device id is inside this try, so every failure below ends as an
        // error message on the current state.
        try {
            // The anonymous uid is written as ownerUid into both new documents and passed to the
            // evaluation calls.
            val ownerUid = ensureAnonymousAuthUid(10_000L)
            // attachConfigListener returns without attaching when no user is signed in, so it must
            // follow ensureAnonymousAuthUid.
            attachConfigListener()
            val firestore = FirebaseFirestore.getInstance()
            // Accounts are keyed by the Gmail string exactly as given, so callers must pass the same
            // normalized form every time.
            val accountRef = firestore.collection("accounts").document(normalized)

            // The first element is a nullable config and the second the account snapshot; a null
            // config falls back to the cached one, which is saved again.
            val configAndDoc = coroutineScope { readAccountDoc(accountRef) }
            val remoteConfig = configAndDoc.first ?: loadCachedConfig()
            val existing = configAndDoc.second
            saveCachedConfig(remoteConfig)

            // Both sub-branches for an existing account end at the return below. A trial is
            // therefore only ever created when no account document exists.
            if (existing.exists()) {
                val ownerId = existing.getString("activeDeviceId").orEmpty()
                // An empty owner field is treated the same as this device owning the account.
                if (ownerId.isBlank() || ownerId == deviceId) {
                    // This literal must equal KEY_GMAIL, which buildSnapshotFromLocalCache and
                    // verifyOrRefresh read. A rename of the constant has to change this write and
                    // the one after the trial commit.
                    prefs.edit().putString("cached_gmail", normalized).apply()
                    // The heartbeat update is not awaited. Evaluation below still uses existing as
                    // read before it, with the old ownerUid and lastSeenAt.
                    syncSameDeviceHeartbeat(accountRef, ownerUid)
                    attachAccountListener(normalized, deviceId)
                    _snapshot.value = evaluateAndPersistAccountDoc(existing, remoteConfig, ownerUid)
                } else {
                    // Remembered so confirmSwitchToThisDevice can find the Gmail even if a later
                    // snapshot drops it.
                    pendingTransferGmail = normalized
                    // A blank model gets a fixed placeholder label.
                    val activeLabel = existing.getString("activeDeviceModel").orEmpty()
                        .ifBlank { "\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u09ab\u09cb\u09a8" }
                    // A missing timestamp gives null, which skips the cooldown and makes the conflict
                    // switchable.
                    val lastChangeMs = existing.getTimestamp("lastDeviceChangeAt")?.toDate()?.time
                    // Every caller in this object passes local wall time, and the call also
                    // advances the stored clock maximum. A local clock behind the server's change
                    // time makes the gap negative: 2 hours behind gives 170 hours left, shown as 7
                    // days 2 hours.
                    val nowMs = recordAndGetEffectiveNowMs(System.currentTimeMillis())
                    // Device changes are limited to one per 7 days (604,800,000 ms).
                    if (lastChangeMs != null && nowMs - lastChangeMs < 604_800_000L) {
                        // Example: a change 5 days 3 hours ago leaves 162,000,000 ms, or 45 hours,
                        // shown as 1 day 21 hours; 1 ms left rounds up to 0 days 1 hour.
                        val remainMs = 604_800_000L - (nowMs - lastChangeMs)
                        val totalHours = ceil(remainMs.toDouble() / 3_600_000.0).toInt().coerceAtLeast(1)
                        // The cooldown state carries the remaining time split into days and hours
                        // for display. No server write happens here.
                        _snapshot.value = LicenseStatusSnapshot(
                            accessState = LicenseAccessState.DEVICE_CONFLICT_COOLDOWN,
                            gmail = normalized,
                            otherDeviceModel = activeLabel,
                            cooldownRemainingDays = totalHours / 24,
                            cooldownRemainingHours = totalHours % 24,
                            isSubmitting = false,
                            config = remoteConfig,
                        )
                    } else {
                        // Only offers the switch. The account document stays unchanged until
                        // confirmSwitchToThisDevice runs.
                        _snapshot.value = LicenseStatusSnapshot(
                            accessState = LicenseAccessState.DEVICE_CONFLICT_SWITCHABLE,
                            gmail = normalized,
                            otherDeviceModel = activeLabel,
                            isSubmitting = false,
                            config = remoteConfig,
                        )
                    }
                }
                return
            }

            // Reached only when no account document exists.
            if (!remoteConfig.isFreeTrialAvailable()) {
                // Nothing is written to Firestore or prefs here, so the Gmail is not cached.
                // verifyOrRefresh's no-Gmail path preserves this state.
                _snapshot.value = LicenseStatusSnapshot(
                    accessState = LicenseAccessState.ACTIVATION_REQUIRED,
                    gmail = normalized,
                    planType = PlanType.CUSTOM,
                    errorMessageBn = "",
                    isSubmitting = false,
                    config = remoteConfig,
                )
                return
            }

            // The marker is keyed by device id, so a second Gmail on the same device still finds the
            // first trial's marker.
            val trialRef = firestore.collection("device_trials").document(deviceId)
            // A timeout here throws a cancellation exception, which the catch below handles with the
            // generic message.
            val trialSnap = withTimeout(10_000L) {
                // Like the commit below, this read is bounded by 10,000 ms.
                readTrialMarker(trialRef)
            }
            // Any existing marker document blocks the trial, whatever its fields hold.
            val alreadyUsed = trialSnap.exists()
            if (alreadyUsed) {
                // Copies the current snapshot, so fields other than state, message and loading keep
                // their previous values.
                _snapshot.value = _snapshot.value.copy(
                    accessState = LicenseAccessState.NEEDS_GMAIL,
                    errorMessageBn = "\u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09af\u09bc\u09be\u09b2 \u098f\u0995\u09ac\u09be\u09b0\u0987 \u09a8\u09c7\u0993\u09df\u09be \u09af\u09be\u09df\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09c2\u09b0\u09cd\u09ac\u09c7\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u09a6\u09bf\u09df\u09c7 \u09b2\u0997-\u0987\u09a8 \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be \u09aa\u09cd\u09b0\u09cb \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09a8\u09bf\u09a8\u0964",
                    isSubmitting = false,
                )
                return
            }

            // Trial length is clamped to 1..90 days, minus a 2-minute margin.
            val trialEndMs = remoteConfig.trialDays.coerceIn(1, 90) * 86_400_000L + System.currentTimeMillis() - 120_000L
            // A fresh random nonce, written only into the new account document.
            val newSessionNonce = UUID.randomUUID().toString()
            // Capped at 100 characters by friendlyDeviceModel.
            val friendlyDeviceModel = friendlyDeviceModel()

            // A batch commits the trial marker and the account together, so neither exists without the
            // other.
            val batch = firestore.batch()
            // firstGmail records which account took the trial on this device. The server fills
            // trialStartedAt at commit.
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

            // The commit is bounded by 10,000 ms. A timeout goes to the generic catch message and
            // leaves the Gmail uncached.
            withTimeout(10_000L) {
                commitTrialWrites(batch)
            }
            // The Gmail is cached only after the commit succeeds.
            prefs.edit().putString("cached_gmail", normalized).apply()
            // Read failures and the 4-second timeout both end up as null here, which leads to the
            // local fallback below.
            val createdDocResult = runCatching {
                // The read-back is bounded by 4,000 ms, so a slow read does not block the result.
                withTimeoutOrNull(4_000L) {
                    createdSnap(accountRef)
                }
            }
            // A document that does not exist is treated the same as a failed read.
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
            // Marks the session verified, so later offline starts evaluate this trial from the
            // cache.
            persistLicenseState(normalized, "TRIAL", "TRIAL", now, trialEndMs, "")
            // Status TRIAL reaches computeSnapshot's trial branch. With trialEndMs given, that is
            // the expiry, so no config-based recomputation happens.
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
                errorMessageBn = msg,
                isSubmitting = false,
            )
        }
    }

    /**
     * Uses the Gmail recorded by the conflict branch, or else the snapshot's. A blank result
     * returns without touching the state.
     */
    fun confirmSwitchToThisDevice() {
        val gmail = pendingTransferGmail.ifBlank { _snapshot.value.gmail.orEmpty() }.trim().lowercase(Locale.US)
        if (gmail.isBlank()) return

        _snapshot.value = _snapshot.value.copy(isSubmitting = true, errorMessageBn = "")
        scope.launch {
            try {
                // The qualified name calls the package-level function rather than this member.
                com.dradeno.pro.licensing.confirmSwitchToThisDevice(gmail)
            } catch (e: Exception) {
                // On failure the access state is left as it was. Only the submitting flag and the
                // error message change.
                _snapshot.value = _snapshot.value.copy(
                    isSubmitting = false,
                    errorMessageBn = "ট্রান্সফার সম্পন্ন করা সম্ভব হয়নি। ইন্টারনেট চেক করে চেষ্টা করুন।"
                )
            }
        }
    }

    /**
     * Local only: Firestore is not written and Firebase stays signed in. The config listener,
     * device id and clock keys remain. Only the licence cache and the account listener are
     * dropped.
     */
    fun logoutLocalSession() {
        detachAccountListener()
        pendingTransferGmail = ""
        clearCachedAuthSession()
        val loggedOut = LicenseStatusSnapshot(
            accessState = LicenseAccessState.NEEDS_GMAIL,
            gmail = "",
            config = loadCachedConfig()
        )
        _snapshot.value = loggedOut
    }

    /**
     * Any previous account listener is removed before the new one is added, so at most one is
     * live. The device id is captured into the handler for the ownership check on each event.
     */
    internal fun attachAccountListener(gmail: String, deviceId: String) {
        if (listeningGmail == gmail && accountListener != null) return
        detachAccountListener()
        listeningGmail = gmail

        val ref = FirebaseFirestore.getInstance().collection("accounts").document(gmail)
        accountListener = ref.addSnapshotListener(LicenseEventHandler(0, gmail, deviceId))
    }

    /** The account listener's event, relayed by LicenseEventHandler kind 0. */
    @JvmStatic
    fun onActiveLicenseSnapshot(gmail: String, deviceId: String, doc: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // The error argument is ignored, and a missing document leaves the snapshot unchanged.
        // Unlike verifyOrRefresh, a deleted account does not sign this device out here.
        if (doc == null || !doc.exists()) return

        val activeDeviceId = doc.getString("activeDeviceId").orEmpty()
        // Same ownership rule as verifyOrRefresh: a blank id counts as this device.
        if (activeDeviceId.isNotBlank() && activeDeviceId != deviceId) {
            detachAccountListener()
            clearCachedAuthSession()
            val offSnap = LicenseStatusSnapshot(
                accessState = LicenseAccessState.SIGNED_OUT_BY_OTHER_DEVICE,
                gmail = gmail,
                otherDeviceModel = doc.getString("activeDeviceModel").orEmpty(),
                config = loadCachedConfig()
            )
            _snapshot.value = offSnap
            return
        }

        // May be empty when no user is signed in. evaluateAndPersistAccountDoc then skips the
        // heartbeat.
        val authUid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        // Listener events use the cached config, which the config listener keeps current, rather
        // than reading it again.
        val currentConfig = loadCachedConfig()
        val performedSnap = evaluateAndPersistAccountDoc(doc, currentConfig, authUid)
        _snapshot.value = performedSnap
    }

    /**
     * Clearing listeningGmail lets the next attachAccountListener call attach even for the same
     * Gmail.
     */
    private fun detachAccountListener() {
        accountListener?.remove()
        accountListener = null
        listeningGmail = ""
    }

    /**
     * Attaches once per process. With no signed-in user it returns quietly, and a later call after
     * sign-in attaches it.
     */
    internal fun attachConfigListener() {
        if (configListener != null) return
        FirebaseAuth.getInstance().currentUser ?: return

        val ref = FirebaseFirestore.getInstance().collection("app_config").document("licensing")
        configListener = ref.addSnapshotListener(LicenseEventRelay())
    }

    /** The config listener's event, relayed by LicenseEventRelay. */
    @JvmStatic
    fun onLicenseSnapshot(doc: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // The error argument is ignored. Only the config in the snapshot is replaced; the access
        // state is not recomputed, so a changed trialDays applies at the next evaluation.
        if (doc == null || !doc.exists()) return
        val freshConfig = parseRemoteConfigDoc(doc)
        saveCachedConfig(freshConfig)
        _snapshot.value = _snapshot.value.copy(config = freshConfig)
    }

    /**
     * An existing user returns its uid with no network call. Otherwise sign-in is bounded by
     * timeoutMs: withTimeout throws when the limit passes, and a result without a user throws
     * IllegalStateException.
     */
    internal suspend fun ensureAnonymousAuthUid(timeoutMs: Long = VERIFY_SERVER_TIMEOUT_MS): String {
        val auth = FirebaseAuth.getInstance()
        val current = auth.currentUser
        if (current != null) return current.uid

        val signInResult = withTimeout(timeoutMs) {
            awaitAnonymousSignIn(auth)
        }
        return signInResult.user?.uid ?: throw IllegalStateException("Anonymous Firebase auth returned null user")
    }

    /**
     * Returns null rather than throwing on timeout, failure or a missing document. withCardinals
     * true asks fetchConfigDocument not to force the server and allows a cache read of up to 1,200
     * ms. Example: a server read past 3,500 ms with withCardinals false returns null at once.
     */
    internal suspend fun fetchRemoteConfig(
        withCardinals: Boolean,
        timeoutMs: Long = STARTUP_CONFIG_TIMEOUT_MS
    ): RemoteLicensingConfig? {
        val configRef = FirebaseFirestore.getInstance().collection("app_config").document("licensing")
        // On a timeout or failure, a short cache read is tried when withCardinals is set.
        val configSnap = try {
            withTimeoutOrNull(timeoutMs) {
                fetchConfigDocument(configRef, forceServer = !withCardinals)
            } ?: if (withCardinals) {
                runCatching {
                    withTimeoutOrNull(1_200L) {
                        configRef.get(Source.CACHE).await()
                    }
                }.getOrNull()
            } else {
                null
            }
        } catch (e: Exception) {
            if (withCardinals) {
                runCatching {
                    withTimeoutOrNull(1_200L) {
                        configRef.get(Source.CACHE).await()
                    }
                }.getOrNull()
            } else {
                null
            }
        } ?: return null
        if (!configSnap.exists()) return null
        return parseRemoteConfigDoc(configSnap)
    }

    /**
     * Fire and forget. The snapshot's config changes only when a config is actually fetched, and
     * failures are only logged.
     */
    private fun launchBackgroundConfigWarmup() {
        scope.launch {
            try {
                ensureAnonymousAuthUid(STARTUP_AUTH_TIMEOUT_MS)
                attachConfigListener()
                val freshConfig = fetchRemoteConfig(withCardinals = true) ?: return@launch
                saveCachedConfig(freshConfig)
                _snapshot.value = _snapshot.value.copy(config = freshConfig)
            } catch (e: Exception) {
                AppLogger.w("LicenseManager", "Background config warmup failed: ${e.message}", e)
            }
        }
    }

    /**
     * Missing or blank fields take defaults, and numbers are clamped. Example: trialDays missing
     * gives 5 with trialEnabled true; trialDays -3 gives 0 and forces trialEnabled false even if
     * the field says true. Monthly days are clamped to 1..366, yearly days to 1..3660, and
     * negative prices become 0. The support URL is only trimmed, so it may be empty.
     */
    private fun parseRemoteConfigDoc(doc: DocumentSnapshot): RemoteLicensingConfig {
        val tDays = (doc.getLong("trialDays") ?: 5L).toInt().coerceIn(0, 90)
        val tEn = doc.getBoolean("trialEnabled") ?: (tDays > 0)
        
        val profile = RemoteLicensingConfig(
            trialDays = tDays,
            trialEnabled = tEn && tDays > 0,
            isRemoteLoaded = true,
            whatsappNumber = doc.getString("whatsappNumber")?.takeIf { it.isNotBlank() } ?: "8801700000000",
            supportNote = doc.getString("supportNote")?.takeIf { it.isNotBlank() } ?: "01700000000 (\u09ac\u09bf\u0995\u09be\u09b6 / \u09b0\u0995\u09c7\u099f / \u09a8\u0997\u09a6 \u09aa\u09be\u09b0\u09cd\u09b8\u09cb\u09a8\u09be\u09b2) \u09a8\u09ae\u09cd\u09ac\u09b0\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0995\u09b0\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u0993 \u0986\u09aa\u09a8\u09be\u09b0 Gmail \u09b2\u09bf\u0996\u09c7 WhatsApp-\u098f \u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8\u0964",

            monthlyDays = (doc.getLong("monthlyDays") ?: 30L).toInt().coerceIn(1, 366),
            monthlyPriceBdt = (doc.getLong("monthlyPriceBdt") ?: 199L).toInt().coerceAtLeast(0),
            monthlyEnabled = doc.getBoolean("monthlyEnabled") ?: true,
            monthlyLabel = doc.getString("monthlyLabel")?.takeIf { it.isNotBlank() } ?: "\u09e7 \u09ae\u09be\u09b8 (Monthly)",

            yearlyDays = (doc.getLong("yearlyDays") ?: 365L).toInt().coerceIn(1, 3660),
            yearlyPriceBdt = (doc.getLong("yearlyPriceBdt") ?: 999L).toInt().coerceAtLeast(0),
            yearlyEnabled = doc.getBoolean("yearlyEnabled") ?: true,
            yearlyLabel = doc.getString("yearlyLabel")?.takeIf { it.isNotBlank() } ?: "\u09e7 \u09ac\u099b\u09b0 (Yearly)",

            lifetimePriceBdt = (doc.getLong("lifetimePriceBdt") ?: 2499L).toInt().coerceAtLeast(0),
            lifetimeEnabled = doc.getBoolean("lifetimeEnabled") ?: true,
            lifetimeLabel = doc.getString("lifetimeLabel")?.takeIf { it.isNotBlank() } ?: "\u09b2\u09be\u0987\u09ab\u099f\u09be\u0987\u09ae (Lifetime)",

            supportGroupUrl = doc.getString("supportGroupUrl")?.trim().orEmpty(),
            supportGroupTitle = doc.getString("supportGroupTitle")?.takeIf { it.isNotBlank() } ?: "\u0985\u09ab\u09bf\u09b6\u09bf\u09df\u09be\u09b2 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa",
            supportGroupInstruction = doc.getString("supportGroupInstruction")?.takeIf { it.isNotBlank() } ?: "\u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u09b0\u09bf\u0995\u09cb\u09df\u09c7\u09b8\u09cd\u099f \u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u09b0\u09be\u0996\u09c1\u09a8 \u098f\u09ac\u0982 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u09b2\u09bf\u0996\u09c7 \u09a6\u09bf\u09a8 \u2014 \u0985\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8 \u09a6\u09cd\u09b0\u09c1\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b0\u09c1\u09ad \u0995\u09b0\u09c7 \u09a6\u09c7\u09ac\u09c7\u09a8\u0964",
            supportPaidOnly = doc.getBoolean("supportPaidOnly") ?: false
        )
        return profile
    }

    /**
     * Reads the account fields, fills a missing trial expiry from the config, persists the result,
     * refreshes ownerUid when it differs, and returns the evaluated snapshot. A blank gmail field
     * falls back to the document id, and a missing status counts as TRIAL.
     */
    internal fun evaluateAndPersistAccountDoc(
        doc: DocumentSnapshot,
        config: RemoteLicensingConfig,
        authUid: String
    ): LicenseStatusSnapshot {
        val gmail = doc.getString("gmail")?.takeIf { it.isNotBlank() } ?: doc.id
        val status = doc.getString("status") ?: "TRIAL"
        val planType = PlanType.fromRaw(doc.getString("planType"))
        val trialStartedAtMs = doc.getTimestamp("trialStartedAt")?.toDate()?.time
        var expiresAtMs = doc.getTimestamp("expiresAt")?.toDate()?.time
        val adminNote = doc.getString("adminNote").orEmpty()

        // Taken together the two conditions only recompute when status is TRIAL, expiresAt is
        // missing and a start exists. Example: trialDays 7 gives start + 604,800,000 ms, and
        // trialDays 0 gives 1 day.
        if (!status.equals("TRIAL", ignoreCase = true) || expiresAtMs == null) {
            if (status.equals("TRIAL", ignoreCase = true) && trialStartedAtMs != null) {
                val dynamicTrialDays = config.trialDays.coerceIn(1, 90)
                expiresAtMs = trialStartedAtMs + dynamicTrialDays * 24L * 60L * 60L * 1000L
            }
        }

        val wallNow = System.currentTimeMillis()
        // Advances the stored clock maximum, so later offline checks cannot fall behind this
        // moment.
        val monotonicNow = recordAndGetEffectiveNowMs(wallNow)

        // Stores the raw status with a missing start replaced by now and a missing expiry stored
        // as 0, matching what buildSnapshotFromLocalCache reads back.
        persistLicenseState(
            gmail = gmail,
            status = status,
            planRaw = planType.rawValue,
            trialStartMs = trialStartedAtMs ?: monotonicNow,
            expiresMs = expiresAtMs ?: 0L,
            adminNote = adminNote
        )

        // Update owner uid and presence fields when the account doc holds another auth uid
        if (!authUid.isNullOrBlank() && doc.getString("ownerUid") != authUid) {
            syncSameDeviceHeartbeat(doc.reference, authUid)
        }

        return computeSnapshot(
            gmail = gmail,
            statusRaw = status,
            planType = planType,
            trialStartedAtEpochMs = trialStartedAtMs,
            expiresAtEpochMs = expiresAtMs,
            adminNoteStr = adminNote,
            config = config,
            nowMs = monotonicNow
        )
    }

    /**
     * The Firestore update is started but not awaited. The catch covers only exceptions thrown
     * while building or starting it, not a failed write.
     */
    private fun syncSameDeviceHeartbeat(accountRef: DocumentReference, authUid: String) {
        try {
            val appVer = BuildConfig.VERSION_NAME.take(32)
            val model = friendlyDeviceModel()
            accountRef.update(
                mapOf(
                    "ownerUid" to authUid,
                    "activeDeviceModel" to model,
                    "appVersion" to appVer,
                    "lastSeenAt" to FieldValue.serverTimestamp(),
                    "updatedAt" to FieldValue.serverTimestamp()
                )
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Status is matched after uppercasing, so "active" counts as ACTIVE. SUSPENDED and EXPIRED
     * ignore time. Any other status, including unknown ones, is treated as a trial with planType
     * forced to TRIAL.
     */
    private fun computeSnapshot(
        gmail: String,
        statusRaw: String,
        planType: PlanType,
        trialStartedAtEpochMs: Long?,
        expiresAtEpochMs: Long?,
        adminNoteStr: String,
        config: RemoteLicensingConfig,
        nowMs: Long
    ): LicenseStatusSnapshot {
        val status = statusRaw.uppercase(Locale.US)
        when (status) {
            "SUSPENDED" -> {
                return LicenseStatusSnapshot(
                    accessState = LicenseAccessState.SUSPENDED,
                    gmail = gmail,
                    planType = planType,
                    trialStartedAtMs = trialStartedAtEpochMs,
                    expiresAtEpochMs = expiresAtEpochMs,
                    adminNote = adminNoteStr,
                    config = config
                )
            }
            "EXPIRED" -> {
                return LicenseStatusSnapshot(
                    accessState = LicenseAccessState.EXPIRED,
                    gmail = gmail,
                    planType = planType,
                    trialStartedAtMs = trialStartedAtEpochMs,
                    expiresAtEpochMs = expiresAtEpochMs,
                    adminNote = adminNoteStr,
                    config = config
                )
            }
            "ACTIVE" -> {
                // A lifetime plan drops any expiry and reports 9999 days, which
                // isFeatureAllowedFast never compares with the clock.
                if (planType == PlanType.LIFETIME) {
                    return LicenseStatusSnapshot(
                        accessState = LicenseAccessState.PAID_ACTIVE,
                        gmail = gmail,
                        planType = planType,
                        trialStartedAtMs = trialStartedAtEpochMs,
                        expiresAtEpochMs = null,
                        remainingDays = 9999,
                        adminNote = adminNoteStr,
                        config = config
                    )
                }
                // A paid plan without an expiry counts as expired. At exactly the expiry
                // millisecond it is still active.
                if (expiresAtEpochMs == null || nowMs > expiresAtEpochMs) {
                    return LicenseStatusSnapshot(
                        accessState = LicenseAccessState.EXPIRED,
                        gmail = gmail,
                        planType = planType,
                        trialStartedAtMs = trialStartedAtEpochMs,
                        expiresAtEpochMs = expiresAtEpochMs,
                        adminNote = adminNoteStr,
                        config = config
                    )
                }
                val remainingMs = expiresAtEpochMs - nowMs
                // Both values round up. Example: 90,000,000 ms left (25 hours) gives 2 days and 25
                // hours, and at 0 ms left days still shows 1.
                val daysLeft = ceil(remainingMs.toDouble().coerceAtLeast(0.0) / (24.0 * 60 * 60 * 1000)).toInt()
                val hoursLeft = ceil(remainingMs.toDouble().coerceAtLeast(0.0) / (60.0 * 60 * 1000)).toInt()
                return LicenseStatusSnapshot(
                    accessState = LicenseAccessState.PAID_ACTIVE,
                    gmail = gmail,
                    planType = planType,
                    trialStartedAtMs = trialStartedAtEpochMs,
                    expiresAtEpochMs = expiresAtEpochMs,
                    remainingDays = daysLeft.coerceAtLeast(1),
                    remainingHours = hoursLeft,
                    adminNote = adminNoteStr,
                    config = config
                )
            }
            else -> {
                val currentTrialDays = config.trialDays
                // Without a stored expiry, the trial runs trialDays from its start, or from now
                // when the start is unknown. Example: start T with 5 days gives T + 432,000,000.
                // Here trialDays is not clamped to at least 1.
                val computedExpires = expiresAtEpochMs ?: ((trialStartedAtEpochMs ?: nowMs) + currentTrialDays * 24L * 60L * 60L * 1000L)
                
                if (nowMs > computedExpires) {
                    return LicenseStatusSnapshot(
                        accessState = LicenseAccessState.EXPIRED,
                        gmail = gmail,
                        planType = PlanType.TRIAL,
                        trialStartedAtMs = trialStartedAtEpochMs,
                        expiresAtEpochMs = computedExpires,
                        adminNote = adminNoteStr,
                        config = config
                    )
                }
                val rem = computedExpires - nowMs
                val dLeft = ceil(rem.toDouble().coerceAtLeast(0.0) / (24.0 * 60 * 60 * 1000)).toInt()
                val hLeft = ceil(rem.toDouble().coerceAtLeast(0.0) / (60.0 * 60 * 1000)).toInt()
                return LicenseStatusSnapshot(
                    accessState = LicenseAccessState.TRIAL_ACTIVE,
                    gmail = gmail,
                    planType = PlanType.TRIAL,
                    trialStartedAtMs = trialStartedAtEpochMs,
                    expiresAtEpochMs = computedExpires,
                    remainingDays = dLeft.coerceAtLeast(1),
                    remainingHours = hLeft,
                    adminNote = adminNoteStr,
                    config = config
                )
            }
        }
    }

    /**
     * Works without network, using the effective clock without recording it, so it does not
     * advance the stored maximum.
     */
    private fun buildSnapshotFromLocalCache(): LicenseStatusSnapshot {
        val config = loadCachedConfig()
        val gmail = prefs.getString(KEY_GMAIL, "").orEmpty()
        
        // Until a verification has been persisted, the result is LOADING and no licence fields are
        // read.
        if (!prefs.getBoolean(KEY_HAS_VERIFIED_ONCE, false)) {
            return LicenseStatusSnapshot(
                accessState = if (gmail.isBlank()) LicenseAccessState.LOADING else LicenseAccessState.LOADING,
                gmail = gmail,
                config = config
            )
        }
        val statusRaw = prefs.getString(KEY_STATUS_RAW, "TRIAL") ?: "TRIAL"
        val planRaw = prefs.getString(KEY_PLAN_RAW, "TRIAL")
        val planType = PlanType.fromRaw(planRaw)
        // Stored values of 0 or less become null, which undoes persistLicenseState's 0 for a
        // missing expiry.
        val trialStartedAt = prefs.getLong(KEY_TRIAL_START_MS, 0L).takeIf { it > 0L }
        val expiresAt = prefs.getLong(KEY_EXPIRES_MS, 0L).takeIf { it > 0L }
        val adminNote = prefs.getString(KEY_ADMIN_NOTE, "").orEmpty()

        val nowMs = effectiveNowMs()
        return computeSnapshot(
            gmail = gmail,
            statusRaw = statusRaw,
            planType = planType,
            trialStartedAtEpochMs = trialStartedAt,
            expiresAtEpochMs = expiresAt,
            adminNoteStr = adminNote,
            config = config,
            nowMs = nowMs
        )
    }

    /**
     * One editor with apply writes all fields together, asynchronously. Each call overwrites the
     * whole cached config.
     */
    internal fun saveCachedConfig(config: RemoteLicensingConfig) {
        prefs.edit()
            .putInt(KEY_CFG_TRIAL_DAYS, config.trialDays)
            .putBoolean(KEY_CFG_TRIAL_ENABLED, config.trialEnabled)
            .putBoolean(KEY_CFG_REMOTE_LOADED, config.isRemoteLoaded)
            .putString(KEY_CFG_WA, config.whatsappNumber)
            .putString(KEY_CFG_NOTE, config.supportNote)
            .putInt(KEY_CFG_M_DAYS, config.monthlyDays)
            .putInt(KEY_CFG_M_PRICE, config.monthlyPriceBdt)
            .putBoolean(KEY_CFG_M_EN, config.monthlyEnabled)
            .putString(KEY_CFG_M_LABEL, config.monthlyLabel)
            .putInt(KEY_CFG_Y_DAYS, config.yearlyDays)
            .putInt(KEY_CFG_Y_PRICE, config.yearlyPriceBdt)
            .putBoolean(KEY_CFG_Y_EN, config.yearlyEnabled)
            .putString(KEY_CFG_Y_LABEL, config.yearlyLabel)
            .putInt(KEY_CFG_L_PRICE, config.lifetimePriceBdt)
            .putBoolean(KEY_CFG_L_EN, config.lifetimeEnabled)
            .putString(KEY_CFG_L_LABEL, config.lifetimeLabel)
            .putString(KEY_CFG_SUP_URL, config.supportGroupUrl)
            .putString(KEY_CFG_SUP_TITLE, config.supportGroupTitle)
            .putString(KEY_CFG_SUP_INSTR, config.supportGroupInstruction)
            .putBoolean(KEY_CFG_SUP_PAID_ONLY, config.supportPaidOnly)
            .apply()
    }

        /**
         * Trial days are clamped to 0..90 and trialEnabled is forced false at 0, as in
         * parseRemoteConfigDoc. Plan days and prices are returned as saved, without clamping.
         */
        internal fun loadCachedConfig(): RemoteLicensingConfig {
        val tDays = prefs.getInt(KEY_CFG_TRIAL_DAYS, 5).coerceIn(0, 90)
        val tEn = prefs.getBoolean(KEY_CFG_TRIAL_ENABLED, tDays > 0)
        return RemoteLicensingConfig(
            trialDays = tDays,
            trialEnabled = tEn && tDays > 0,
            isRemoteLoaded = prefs.getBoolean(KEY_CFG_REMOTE_LOADED, false),
            whatsappNumber = prefs.getString(KEY_CFG_WA, "8801700000000") ?: "8801700000000",
            supportNote = prefs.getString(KEY_CFG_NOTE, "01700000000 (\u09ac\u09bf\u0995\u09be\u09b6 / \u09b0\u0995\u09c7\u099f / \u09a8\u0997\u09a6 \u09aa\u09be\u09b0\u09cd\u09b8\u09cb\u09a8\u09be\u09b2) \u09a8\u09ae\u09cd\u09ac\u09b0\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0995\u09b0\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u0993 \u0986\u09aa\u09a8\u09be\u09b0 Gmail \u09b2\u09bf\u0996\u09c7 WhatsApp-\u098f \u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8\u0964").orEmpty(),
            monthlyDays = prefs.getInt(KEY_CFG_M_DAYS, 30),
            monthlyPriceBdt = prefs.getInt(KEY_CFG_M_PRICE, 199),
            monthlyEnabled = prefs.getBoolean(KEY_CFG_M_EN, true),
            monthlyLabel = prefs.getString(KEY_CFG_M_LABEL, "\u09e7 \u09ae\u09be\u09b8 (Monthly)") ?: "\u09e7 \u09ae\u09be\u09b8 (Monthly)",
            yearlyDays = prefs.getInt(KEY_CFG_Y_DAYS, 365),
            yearlyPriceBdt = prefs.getInt(KEY_CFG_Y_PRICE, 999),
            yearlyEnabled = prefs.getBoolean(KEY_CFG_Y_EN, true),
            yearlyLabel = prefs.getString(KEY_CFG_Y_LABEL, "\u09e7 \u09ac\u099b\u09b0 (Yearly)") ?: "\u09e7 \u09ac\u099b\u09b0 (Yearly)",
            lifetimePriceBdt = prefs.getInt(KEY_CFG_L_PRICE, 2499),
            lifetimeEnabled = prefs.getBoolean(KEY_CFG_L_EN, true),
            lifetimeLabel = prefs.getString(KEY_CFG_L_LABEL, "\u09b2\u09be\u0987\u09ab\u099f\u09be\u0987\u09ae (Lifetime)") ?: "\u09b2\u09be\u0987\u09ab\u099f\u09be\u0987\u09ae (Lifetime)",
            supportGroupUrl = prefs.getString(KEY_CFG_SUP_URL, "").orEmpty(),
            supportGroupTitle = prefs.getString(KEY_CFG_SUP_TITLE, "\u0985\u09ab\u09bf\u09b6\u09bf\u09df\u09be\u09b2 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa")?.takeIf { it.isNotBlank() } ?: "\u0985\u09ab\u09bf\u09b6\u09bf\u09df\u09be\u09b2 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0997\u09cd\u09b0\u09c1\u09aa",
            supportGroupInstruction = prefs.getString(KEY_CFG_SUP_INSTR, "\u0997\u09cd\u09b0\u09c1\u09aa\u09c7 \u099c\u09df\u09c7\u09a8 \u09b0\u09bf\u0995\u09cb\u09df\u09c7\u09b8\u09cd\u099f \u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u09b0\u09be\u0996\u09c1\u09a8 \u098f\u09ac\u0982 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09bf\u09a4 Gmail \u09b2\u09bf\u0996\u09c7 \u09a6\u09bf\u09a8 \u2014 \u0985\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8 \u09a6\u09cd\u09b0\u09c1\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b0\u09c1\u09ad \u0995\u09b0\u09c7 \u09a6\u09c7\u09ac\u09c7\u09a8\u0964").orEmpty(),
            supportPaidOnly = prefs.getBoolean(KEY_CFG_SUP_PAID_ONLY, false)
        )
    }
    /**
     * Sets the verified flag in the same edit as the licence fields, so a cached licence is never
     * used without it.
     */
    private fun persistLicenseState(
        gmail: String,
        status: String,
        planRaw: String,
        trialStartMs: Long,
        expiresMs: Long,
        adminNote: String
    ) {
        prefs.edit()
            .putBoolean(KEY_HAS_VERIFIED_ONCE, true)
            .putString(KEY_GMAIL, gmail)
            .putString(KEY_STATUS_RAW, status)
            .putString(KEY_PLAN_RAW, planRaw)
            .putLong(KEY_TRIAL_START_MS, trialStartMs)
            .putLong(KEY_EXPIRES_MS, expiresMs)
            .putString(KEY_ADMIN_NOTE, adminNote)
            .apply()
    }

    /**
     * Removing the verified flag makes the next cache build return LOADING. Config, device id and
     * clock keys are kept.
     */
    private fun clearCachedAuthSession() {
        prefs.edit()
            .remove(KEY_HAS_VERIFIED_ONCE)
            .remove(KEY_GMAIL)
            .remove(KEY_STATUS_RAW)
            .remove(KEY_PLAN_RAW)
            .remove(KEY_TRIAL_START_MS)
            .remove(KEY_EXPIRES_MS)
            .remove(KEY_ADMIN_NOTE)
            .apply()
    }

    /**
     * Example: manufacturer "abc" with model "XY-1" gives "Abc XY-1". Model "ABC XY-1" is kept as
     * is because the prefix check ignores case. The result is capped at 100 characters.
     */
    internal fun friendlyDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val safeManufacturer = manufacturer.replaceFirstChar { char -> char.uppercase() }
        val base = if (model.startsWith(safeManufacturer, ignoreCase = true)) model else "$safeManufacturer $model"
        return base.take(100)
    }

    /**
     * Example: stored max 1,000,000 with base 50,000 and elapsed now 80,000 gives 1,030,000, even
     * if the wall clock was set back to 900,000. When elapsedRealtime is below the base, as can
     * happen after a reboot, the delta is 0 and the result is at least the stored max.
     */
    private fun effectiveNowMs(): Long {
        val wallNow = System.currentTimeMillis()
        val maxSeen = prefs.getLong(KEY_MAX_SEEN_MS, 0L)
        val elapsedBase = prefs.getLong(KEY_ELAPSED_BASE_MS, 0L)
        val elapsedNow = SystemClock.elapsedRealtime()

        return if (maxSeen > 0L) {
            val deltaElapsed = if (elapsedNow >= elapsedBase) elapsedNow - elapsedBase else 0L
            maxOf(wallNow, maxSeen + deltaElapsed)
        } else {
            wallNow
        }
    }

    /**
     * Stores the larger of the given time and the effective now, with a fresh elapsed base, so the
     * effective clock only moves forward. Every caller here passes System.currentTimeMillis().
     */
    private fun recordAndGetEffectiveNowMs(wallNowFromServer: Long): Long {
        val elapsedNow = SystemClock.elapsedRealtime()
        val effectiveMax = maxOf(wallNowFromServer, effectiveNowMs())
        prefs.edit()
            .putLong(KEY_MAX_SEEN_MS, effectiveMax)
            .putLong(KEY_ELAPSED_BASE_MS, elapsedNow)
            .apply()
        return effectiveMax
    }

    /**
     * ANDROID_ID is used when it has at least 8 characters, then a saved id, and otherwise a new
     * one. The new id is the first 16 hex characters, or 8 bytes, of a SHA-256 digest, and is
     * saved for reuse.
     */
    internal fun resolveStableDeviceId(context: Context): String {
        val androidId = runCatching {
            @Suppress("HardwareIds")
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()?.trim().orEmpty()

        if (androidId.length >= 8) return androidId

        val savedId = prefs.getString(KEY_DEVICE_ID, "").orEmpty()
        if (savedId.length >= 8) return savedId

        // Includes the current time, so a regenerated id differs from any earlier one. The saved
        // copy is what keeps it stable.
        val material = "${Build.BOARD}:${Build.BRAND}:${Build.MODEL}:${System.currentTimeMillis()}"
        val digest = MessageDigest.getInstance("SHA-256").digest(material.toByteArray(Charsets.UTF_8))
        val generatedId = digest.joinToString(separator = "") { "%02x".format(it) }.take(16)
        prefs.edit().putString(KEY_DEVICE_ID, generatedId).apply()
        return generatedId
    }
}
