/*
 * Backs the setup screen by reading each permission and service that voice typing needs into one
 * health snapshot, and exposes several UI states as read-only StateFlows over private mutable
 * ones. Creating it initialises the shared settings and voice session controller, attaches a
 * suggestion callback that feeds applyComposition, and takes a first reading. onCleared detaches
 * that callback.
 */
package app.setup

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.dradeno.pro.accessibility.VoiceAccessibilityService
import com.dradeno.pro.overlay.VoiceOverlayService
import app.voice.session.SuggestionCallback
import app.voice.VoiceSessionController
import app.bengali.GeminiResult
import app.bengali.Success as RewriteSuccess
import app.bengali.Failure as RewriteFailure
import app.prefs.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SetupStatusViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context = application.applicationContext
    /**
     * These are the four text pieces applyComposition joins: prefix and suffix frame the result,
     * composingText comes before the new composition and pendingText comes after it.
     */
    private var prefixText = ""
    private var suffixText = ""
    private var composingText = ""
    private var pendingText = ""
    /**
     * This value only lasts until the init block calls refreshStatus. Notification starts as true,
     * and every other check starts as false.
     */
    private val _healthState =
        MutableStateFlow(
            OverlayState(
                micPermissionOK = false,
                overlayPermissionOK = false,
                a11yEnabledInSettings = false,
                a11yConnectedRuntime = false,
                notificationPermissionOK = true,
                aivoiceImeInstalled = false,
                aivoiceImeSelected = false,
            ),
        )

    val health: StateFlow<OverlayState> = _healthState.asStateFlow()

    private val _inputState = MutableStateFlow(TextFieldValue(""))
    val input: StateFlow<TextFieldValue> = _inputState.asStateFlow()

    private val _rewriteResultState = MutableStateFlow<Pair<String, String>?>(null)
    val rewriteResult: StateFlow<Pair<String, String>?> = _rewriteResultState.asStateFlow()

    private val _apiKeyCheckState = MutableStateFlow<GeminiResponses>(StateFactory)

    val apiKeyCheck: StateFlow<GeminiResponses> = _apiKeyCheckState.asStateFlow()

    private val _healthReportState = MutableStateFlow<SystemHealthReport?>(null)
    val healthReport: StateFlow<SystemHealthReport?> = _healthReportState.asStateFlow()

    private val _healthCheckingState = MutableStateFlow(false)
    val healthChecking: StateFlow<Boolean> = _healthCheckingState.asStateFlow()

    private val _rewritingState = MutableStateFlow(false)
    val rewriting: StateFlow<Boolean> = _rewritingState.asStateFlow()

    /**
     * Both singletons are initialised before the listener is attached and before refreshStatus
     * reads anything.
     */
    init {
        AppSettings.init(appContext)
        VoiceSessionController.init(appContext)

        VoiceSessionController.appListener =
            SuggestionCallback { _inputState.value = applyComposition(it) }

        refreshStatus()
    }

    override fun onCleared() {
        // The listener lambda captures this ViewModel, so clearing it stops the controller from
        // keeping a cleared ViewModel reachable.
        VoiceSessionController.appListener = null
    }

    // Wraps the composition in the surrounding text and puts the cursor right after it.
    fun applyComposition(composition: String): TextFieldValue {
        // With an empty composition, the composing and pending text are dropped and only prefix
        // plus suffix remain.
        val segmentA = if (composition.isEmpty()) "" else composingText + composition + pendingText
        val segmentB = prefixText + segmentA + suffixText
        // Example: prefix "ab", composing "c", composition "de", pending "f" and suffix "yz" give
        // "abcdefyz" with the cursor at 2+1+2 = 5, between the composition and the pending text.
        val cursorOffset =
            prefixText.length + if (composition.isEmpty()) 0 else composingText.length + composition.length
        // By construction the offset never exceeds the text length, and the clamp keeps it within
        // 0..length regardless.
        val cursor = cursorOffset.coerceIn(0, segmentB.length)
        return TextFieldValue(
            text = segmentB,
            selection = TextRange(cursor, cursor),
        )
    }

    fun refreshStatus() {
        val ctx = appContext
        val mic =
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
        val overlay = Settings.canDrawOverlays(ctx)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older releases count as
        // granted.
        val notif =
            Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
        val cn = ComponentName(ctx, VoiceAccessibilityService::class.java).flattenToString()
        val enabledList =
            Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
                .orEmpty()
        // The enabled list is a colon-separated string of flattened component names. The second
        // check also accepts any entry that contains the simple class name.
        val a11yEnabled =
            enabledList.contains(cn, ignoreCase = true) ||
                enabledList.contains("VoiceAccessibilityService", ignoreCase = true)
        val a11yConnected = VoiceAccessibilityService.isConnected.value
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // This counts as installed when any enabled input method belongs to this package.
        val imeInstalled =
            imm?.enabledInputMethodList?.any { it.packageName == ctx.packageName } ?: false
        // This is a case-sensitive match of the package name inside the default input method's
        // component string.
        val imeSelected =
            Settings.Secure.getString(ctx.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                .orEmpty().contains(ctx.packageName, ignoreCase = false)

        // The arguments are positional, so they must follow OverlayState's parameter order, as the
        // named initial value shows.
        _healthState.value =
            OverlayState(mic, overlay, a11yEnabled, a11yConnected, notif, imeInstalled, imeSelected)
    }

    fun stopOverlay() {
        // The flag is cleared before stopping, so it stays off even if stopService throws.
        AppSettings.setMagicVoiceActive(false)
        val ctx = appContext
        val i = Intent(ctx, VoiceOverlayService::class.java).apply {
            action = "com.dradeno.pro.action.STOP_OVERLAY"
        }
        try {
            ctx.stopService(i)
        } catch (e: Throwable) {
            // Stopping a service that is not running is not an error here.
        }
        AppSettings.setStatusMessage(
            "\u23f8\ufe0f IS AI Voice Writing \u09b8\u09be\u09ae\u09df\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7",
        )
    }

    /**
     * A quick rewrite of the test text ended (MainActivityInputAction 4): a success replaces the field with the
     * rewritten text and keeps (sent text, rewritten text) for the result card and the raw-text restore; a
     * failure only reports its message. Either way the next rewrite may start.
     */
    fun onRewriteFinished(sent: String, result: GeminiResult) {
        when (result) {
            is RewriteSuccess -> {
                _rewriteResultState.value = sent to result.text
                _inputState.value = applyComposition(result.text)
            }
            is RewriteFailure -> AppSettings.setStatusMessage(result.userMessageBn)
        }
        _rewritingState.value = false
    }

    // The names the callers use: the screen's actions write some of these flows.
    val healthState get() = health
    val inputState get() = _inputState
    val rewriteResultState get() = _rewriteResultState
    val apiKeyCheckState get() = _apiKeyCheckState
    /** The last health check's report (click 17) */
    val healthReportState get() = _healthReportState
    /** A health check is running (click 17 starts one only when this is false) */
    val healthCheckingState get() = _healthCheckingState
    /** A rewrite of the test text is running (input action 4 starts one only when this is false) */
    val rewritingState get() = _rewritingState

}
