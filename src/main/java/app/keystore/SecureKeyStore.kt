/*
 * Wraps one untyped object in `hash`, and each method casts it to the type that method expects, so
 * the constructor used decides which methods can run without a failed cast. The main path keeps an
 * API key encrypted. storeApiKey encrypts it with AES/GCM under an Android Keystore key and writes
 * the IV and ciphertext as Base64 into private preferences. getApiKey reverses that, and
 * migrateLegacyKey moves an older plaintext value into this form. The other methods are unrelated
 * callbacks (font loading, a dispatch queue, profile-install logging, collection-path indexing,
 * permission results, task bridging, recaptcha chaining) that share nothing but the wrapped
 * object.
 */
package app.keystore

import font.FontRequest
import model.CollectionPath
import queue.RunnableQueue
import res.FontLoader
import util.KeyCodeUtil
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.common.internal.E_2
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import fragment.CandidatePanel
import fragment.PermissionRequest
import dispatch.DispatchEntry
import java.io.IOException
import java.io.Serializable
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import listener.ListenerHolder
import listener.MainExecutor
import app.prefs.AppLogger
import preview.ResultPresenter
import preview.VoicePreviewCallback
import request.RequestParams
import state.StateFactory
import recaptcha.RecaptchaConfigError
import result.ResultHolder
import callback.FontCallback
import chars.CharUtils
import app.common.AppHelpers
import app.errors.UiHelpers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Continuation
import client.ClientRequest
import install.InstallCallback
import source.Source
import futures.FailureValue
import futures.ResultSlots
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

// The wrapped object; its type depends on the constructor used.
class SecureKeyStore(@JvmField var hash: Any?) :
    OnCompleteListener<Any?>, InstallCallback, ResultPresenter, StateFactory, Continuation<Any?, Any?> {

    /**
     * Valid only when the object was built with constructor(context, 21); any other wrapped object
     * makes this cast throw.
     */
    private val prefs: SharedPreferences
        get() = hash as SharedPreferences

    /**
     * Valid when built with a context and any kind except 21; with 21 the wrapped object is
     * preferences and this cast throws.
     */
    private val context: Context
        get() = hash as Context

    /**
     * Wraps the source in a ListenerHolder bound to MainExecutor.INSTANCE.
     */
    constructor(source: Source) : this(ListenerHolder(MainExecutor.INSTANCE, source))

    /**
     * The kind picks an empty container. 3 gives the HashMap used by add, 4 a SparseArray with
     * capacity 10, and 13 a RunnableQueue of 16 slots used by dispatchRequest, remove and
     * refreshAll. Any other value gives a HashSet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> HashMap<Any?, Any?>()
            4 -> SparseArray<Any?>(10)
            13 -> RunnableQueue(arrayOfNulls<DispatchEntry>(16))
            else -> HashSet<Any?>()
        }
    )

    /**
     * Both branches go through applicationContext, so the stored object does not refer to the
     * context that was passed in.
     */
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            21 -> context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            else -> context.applicationContext
        }
    )

    /**
     * With null wrapped, every method that casts `hash` fails until the field is assigned.
     */
    constructor() : this(null)

    /**
     * Any argument that is not a FontRequest, null included, is rejected before suspending.
     */
    suspend fun loadTypeface(typefaceRequest: FontRequest?): Typeface {
        if (typefaceRequest !is FontRequest) {
            throw IllegalArgumentException("Unknown font type: $typefaceRequest")
        }
        val bitmapInfo = suspendCancellableCoroutine<Typeface> { continuation ->
            val dispatchFetch = FontCallback(4, continuation, typefaceRequest)
            val context = this.context
            // A restricted context never reaches the loader; the callback gets failure code -4
            // directly.
            if (context.isRestricted) {
                dispatchFetch.onFailed(-4)
            } else {
                FontLoader.getFont(context, TypedValue(), dispatchFetch)
            }
        }
        // Variation settings are applied to the loaded typeface after the coroutine resumes.
        return UiHelpers.applyFontVariations(bitmapInfo, typefaceRequest.variationSettings, context)
    }

    /**
     * Runs every queued entry, even after one has already reported it handled the request.
     */
    fun dispatchRequest(request: ClientRequest?, transport: RequestParams, data: t_2, repeatable: Boolean): Boolean {
        var handled = false
        val p = hash as RunnableQueue
        val count = p.count
        if (count > 0) {
            val a = p.items
            var i = 0
            do {
                // dispatchPass is evaluated before `|| handled`, so it is never skipped. For
                // results true then false, both entries run and the method returns true.
                handled = (a[i] as DispatchEntry).dispatchPass(request, transport, data, repeatable) || handled
                ++i
            } while (i < count)
        }
        return handled
    }

    /**
     * Codes 9 and unknown values map to an empty string.
     */
    override fun onInstallResult(resultCode: Int, tr: Serializable?) {
        val diagnosticCode: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with `tr` cast to Throwable; all other codes
        // are debug messages.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", diagnosticCode)
        } else {
            Log.e("ProfileInstaller", diagnosticCode, tr as Throwable?)
        }
        (hash as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Indexes each collection id to the set of parent paths that hold it. A collection path must
     * have an odd segment count.
     */
    fun add(collectionPath: CollectionPath): Boolean {
        KeyCodeUtil.hardAssert(collectionPath.segments.size % 2 == 1, "Expected a collection path.")
        // For "rooms/r1/messages" (3 segments), the key is "messages" and the parent is
        // "rooms/r1".
        val collectionId = collectionPath.lastSegment()
        val parentPath = collectionPath.popLast() as CollectionPath
        val parents = hash as HashMap<String, HashSet<CollectionPath>>
        var set = parents[collectionId]
        if (set == null) {
            set = HashSet()
            parents[collectionId] = set
        }
        // Returns true only when this parent was not already recorded for the id.
        return set.add(parentPath)
    }

    /**
     * The argument is ignored; the wrapped object is always returned.
     */
    override fun get(path: Int): VoicePreviewCallback = hash as VoicePreviewCallback

    fun remove(data: t_2) {
        val p = hash as RunnableQueue
        // Walks from the end so that removeAt does not shift entries that have not been visited
        // yet.
        for (k in p.count - 1 downTo 0) {
            val forwarder = p.items[k] as DispatchEntry
            if (forwarder.pointers.size == 0) p.removeAt(k)
        }
    }

    /**
     * Releases and drops inactive entries and dispatches active ones, re-reading the queue on
     * every pass.
     */
    fun refreshAll() {
        var i = 0
        while (true) {
            val p = hash as RunnableQueue
            if (i >= p.count) return
            val forwarder = p.items[i] as DispatchEntry
            if (!forwarder.node.isActive) {
                forwarder.release()
                // The index is not advanced after a removal, because the next entry has shifted
                // into slot i. For [A inactive, B active], A is removed and B, now at 0, is
                // dispatched.
                p.removeAt(i)
                continue
            }
            ++i
            forwarder.dispatch()
        }
    }

    /**
     * Loading-strategy flags are checked in order, so bit 0 wins over bit 1.
     */
    fun resolveTypeface(request: FontRequest?): Typeface? {
        if (request !is FontRequest) return null
        val callback = request.loadingStrategy
        val context = this.context
        return UiHelpers.applyFontVariations(when {
            // Bit 0 loads synchronously and lets errors propagate; bit 1 loads the same way but
            // turns any failure into null.
            CharUtils.hasFlag(callback, 0) -> AppHelpers.loadTypeface(request, context)
            CharUtils.hasFlag(callback, 1) -> {val runCatching = runCatching {
                AppHelpers.loadTypeface(request, context)
            }
                runCatching.getOrNull()
            }
            CharUtils.hasFlag(callback, 2) -> throw UnsupportedOperationException("Unsupported Async font load path")
            else -> throw IllegalArgumentException("Unknown loading type ${CharUtils.describeType(request.loadingStrategy)}")
        }, request.variationSettings, context)
    }

    /**
     * Does nothing when a decryptable key already exists, so repeated calls are harmless.
     */
    fun migrateLegacyKey(context: Context) {
        if (getApiKey().isNotBlank()) return // already encrypted key exists
        val legacy = context.applicationContext
            .getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
            .getString("custom_gemini_api_key", null)
            ?.trim()
            .orEmpty()
        // The plaintext entry is removed only after storeApiKey succeeds, so a failed encryption
        // leaves the legacy value for a later attempt.
        if (legacy.isNotEmpty() && storeApiKey(legacy)) {
            context.applicationContext
                .getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
                .edit()
                .remove("custom_gemini_api_key")
                .apply()
            AppLogger.info("SecureKeyStore", "Migrated legacy plaintext API key to Keystore")
        }
    }

    /**
     * A blank key clears both stored entries and counts as success.
     */
    fun storeApiKey(rawKey: String): Boolean {
        val key = rawKey.trim()
        if (key.isEmpty()) {
            prefs.edit()
                .remove(KEY_ENCRYPTED_KEY_IV)
                .remove(KEY_ENCRYPTED_KEY_CIPHER)
                .apply()
            return true
        }
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is supplied, so the cipher generates one; it is read back so that decryption
            // can reuse it.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            val iv = cipher.iv
            val encrypted = cipher.doFinal(key.toByteArray(Charsets.UTF_8))
            prefs.edit()
                .putString(KEY_ENCRYPTED_KEY_IV, Base64.encodeToString(iv, Base64.NO_WRAP))
                .putString(KEY_ENCRYPTED_KEY_CIPHER, Base64.encodeToString(encrypted, Base64.NO_WRAP))
                .apply()
            // Any exception from the cipher or keystore is logged and turned into false.
            true
        }.onFailure {
            AppLogger.error("SecureKeyStore", "Failed to encrypt API key", it)
        }.getOrDefault(false)
    }

    /**
     * Returns "" when either stored half is missing or decryption fails, so callers cannot tell an
     * absent key from an unreadable one.
     */
    fun getApiKey(): String {
        val iv = prefs.getString(KEY_ENCRYPTED_KEY_IV, null)
        val cipherTextB64 = prefs.getString(KEY_ENCRYPTED_KEY_CIPHER, null)
        if (iv.isNullOrBlank() || cipherTextB64.isNullOrBlank()) {
            return ""
        }
        return runCatching {
            val iv = Base64.decode(iv, Base64.NO_WRAP)
            val encrypted = Base64.decode(cipherTextB64, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag length must match the tag produced at encryption. Wrong keys or
            // altered data make doFinal throw, which gives "".
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), GCMParameterSpec(128, iv))
            val plainBytes = cipher.doFinal(encrypted)
            String(plainBytes, Charsets.UTF_8)
        }.onFailure {
            AppLogger.warn("SecureKeyStore", "Failed to decrypt API key", it)
        }.getOrElse { "" }
    }

    /**
     * Examples: "" gives ""; an 8-character key gives "••••"; "abcdefghij0123456789" gives
     * "abcdef••••••6789".
     */
    fun getMaskedApiKey(): String {
        val key = getApiKey()
        // Keys of 10 characters or fewer are fully hidden, since the 6-character prefix and
        // 4-character suffix would reveal all of them.
        if (key.length <= 10) {
            return if (key.isBlank()) "" else "••••"
        }
        return key.take(6) + "••••••" + key.takeLast(4)
    }

    override fun onPermissionsResult(param: Any?) {
        // The map is split into permission names and grant codes, one code per entry in iteration
        // order.
        val result = param as Map<String, Boolean>
        val permissions = result.keys.toTypedArray()
        val grantResults = ArrayList(result.values)
        val results = IntArray(grantResults.size)
        for (i in grantResults.indices) {
            results[i] = if (grantResults[i] as Boolean) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        }
        val fm = hash as CandidatePanel
        // Takes the oldest pending request; an empty queue is logged and ends the call.
        val requestCode = fm.launchedFragments.pollFirst() as PermissionRequest?
        if (requestCode == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = requestCode.who
        // A request whose fragment is no longer found is only logged.
        if (fm.fragmentStore.findByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        }
    }

    companion object {
        /**
         * Volatile so that an instance assigned on one thread is seen by others.
         */
        @Volatile
        @JvmField
        var INSTANCE: SecureKeyStore? = null

        private const val PREFS_NAME = "secure_keys_prefs"
        private const val KEYSTORE_ALIAS = "bangla_voice_gemini_key_aes256"
        private const val KEY_ENCRYPTED_KEY_IV = "enc_gemini_iv"
        private const val KEY_ENCRYPTED_KEY_CIPHER = "enc_gemini_cipher"

        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
            UnrecoverableKeyException::class,
            CertificateException::class,
        )
        /**
         * Returns the key stored under the alias, or generates a 256-bit AES key limited to GCM
         * with no padding for encrypt and decrypt. The keystore is loaded with null before use,
         * which is required for AndroidKeyStore.
         */
        fun getOrCreateSecretKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val existing = keyStore.getKey(KEYSTORE_ALIAS, null) as? SecretKey
            if (existing != null) return existing

            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(
                KEYSTORE_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
            keyGenerator.init(builder)
            return keyGenerator.generateKey()
        }
    }

    /**
     * Resumes the wrapped continuation from the task: failure first, then cancellation, else the
     * task's result.
     */
    override fun onComplete(task: Task<Any?>) {
        val taskSpecs = hash as CancellableContinuation<Any?>
        val exception = task.exception
        if (exception != null) {
            taskSpecs.resumeWith(Result.failure(exception))
            return
        }
        if (task.isCanceled) {
            taskSpecs.cancel(null)
            return
        }
        taskSpecs.resumeWith(Result.success(task.result))
    }

    /**
     * On success, runs the wrapped action on the resulting client.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(hash as RecaptchaAction)
        }
        val throwable = task.exception
        E_2.g(throwable)
        // A config-fetch error becomes a successful task with "" so that the chain continues; any
        // other failure is passed on as a failed task.
        if (throwable is RecaptchaConfigError) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${throwable.message}")
            }
            return Tasks.forResult("")
        }
        return Tasks.forException<Any?>(throwable!!)
    }

    /**
     * The failure is stored only if the slot is still empty. Waiters are notified only by the call
     * that wins the compare-and-set, so a second completion is ignored.
     */
    fun setFailure(e: Exception) {
        val hashsCount = hash as ResultHolder
        val failureValue = FailureValue(e)
        if (ResultSlots.slot.compareAndSet(hashsCount, null, failureValue)) {
            ResultSlots.notifyWaiters(hashsCount)
        }
    }
}
