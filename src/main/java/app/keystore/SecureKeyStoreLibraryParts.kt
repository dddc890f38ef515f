/*
 * Library code that R8 merged into SecureKeyStore: font loading, a dispatch queue, profile-install
 * logging, collection-path indexing, permission results, task bridging and recaptcha chaining.
 * No app code reaches it; the real libraries serve these callbacks. Kept here unchanged, out of
 * the build (pom excluded.sources), so that SecureKeyStore.kt holds only the API-key store.
 */
package app.keystore

import font.FontRequest
import model.CollectionPath
import queue.RunnableQueue
import res.FontLoader
import util.KeyCodeUtil
import android.graphics.Typeface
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
import java.io.Serializable
import listener.ListenerHolder
import listener.MainExecutor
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

// The interfaces the merged class implemented for these callbacks:
    OnCompleteListener<Any?>, InstallCallback, ResultPresenter, StateFactory, Continuation<Any?, Any?> {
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
