/*
 * The floating pad: a small editor window over other apps, opened and closed from the bubble. Its
 * header (dragged to move the pad) holds the title, the recording timer label and the menu,
 * minimize and close buttons; the menu shows the mini bar (edge tab, open the app, back to the mic
 * bubble). Under the editor, the tool rows run the PadCommandActions (paste, copy, cut, select all,
 * share, font size, undo, copy and close, export, clear), a Gemini refine of the selection or the
 * whole text, and a resize handle. While the pad is open it is the voice session's pad target
 * (VoiceSessionController.voiceListener): previews stand in the editor at the cursor, each replacing
 * the last, until the final text takes their place; spoken edits (onVoiceEdit) cut or undo. The
 * text is kept when the pad closes and saved as the draft (PadDraftStore), which the next pad
 * starts from. Minimized, the pad is a small round chip that reopens it.
 */
package app.bubble

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.bengali.GeminiClient
import app.prefs.AppSettings
import app.prefs.PadDraftStore
import app.voice.CommandProcessResult
import app.voice.DictationResult
import app.voice.ModeType
import app.voice.MultiTask
import app.voice.VoiceListener
import app.voice.VoiceSessionController
import app.voice.VoiceTargetSnapshot
import com.dradeno.pro.licensing.LicenseManager
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FloatingPad(val service: VoiceOverlayService) : VoiceListener {
    val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var padParams: WindowManager.LayoutParams? = null
    /** The pad window's root view. */
    var padView: LinearLayout? = null
    var editor: EditText? = null
    @JvmField var timerLabel: TextView? = null
    var headerView: TextView? = null
    private var miniBar: View? = null
    /** The minimized pad's chip window. */
    private var chip: View? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /** The recording timer: MultiTask's default case (any kind but 0 and 25) re-posts itself. */
    val recordingTimerTask: Runnable = MultiTask(this, 26)
    @JvmField var recordingStartTime = 0L
    /** The editor's text as last seen; kept while the pad is closed and saved as the draft. */
    var lastText = PadDraftStore.loadDraft(service).text
    var padShown = false
    var chipShown = false
    /** The user asked for the pad (the toggle); cleared when it closes. */
    var openRequested = false
    /** Raised around the edits the pad makes itself, which the editor's watcher must not record. */
    var ignoreChanges = false
    var edgeTabShown = false
    var edgeTab: View? = null
    val undoHistory = ArrayDeque<String>()
    val redoHistory = ArrayDeque<String>()
    /** Where the session's dictated text stands in the editor: its start and current length. */
    private var previewStart = 0
    private var previewLength = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun dp(value: Int): Int = (value * service.resources.displayMetrics.density).toInt()

    fun showToast(message: String) {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show()
    }

    /** Keeps the text the editor had before an edit, for undo (at most 30, oldest dropped). */
    fun pushHistory(text: String) {
        if (undoHistory.lastOrNull() == text) return
        undoHistory.addLast(text)
        if (undoHistory.size > 30) undoHistory.removeFirst()
    }

    fun updateText(text: String) {
        lastText = text
    }

    /** Copies the selection, or the whole text when nothing is selected; cut also removes it. */
    fun copySelection(cut: Boolean) {
        val edit = editor ?: return
        val text = edit.text?.toString().orEmpty()
        val start = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val end = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val from = if (start < end) start else 0
        val to = if (start < end) end else text.length
        if (from == to) {
            showToast("কপি করার মতো কোনো লেখা নেই")
            return
        }
        val cm = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("pad", text.substring(from, to)))
        if (cut) {
            pushHistory(text)
            redoHistory.clear()
            ignoreChanges = true
            edit.text?.delete(from, to)
            ignoreChanges = false
            updateText(edit.text?.toString().orEmpty())
        }
        showToast(if (cut) "কাট হয়েছে" else "কপি হয়েছে")
    }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (ignoreChanges) return
            val text = s?.toString().orEmpty()
            if (text == lastText) return
            pushHistory(lastText)
            redoHistory.clear()
            updateText(text)
        }
    }

    private fun round(color: Int, radiusDp: Int, strokeColor: Int = 0) = GradientDrawable().apply {
        cornerRadius = dp(radiusDp).toFloat()
        setColor(color)
        if (strokeColor != 0) setStroke(dp(1), strokeColor)
    }

    /** A small button; [name] is its description. */
    private fun button(label: String, name: String, click: View.OnClickListener?) = TextView(service).apply {
        text = label
        contentDescription = name
        textSize = 12f
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPadding(dp(6), dp(5), dp(6), dp(5))
        background = round(0x33FFFFFF, 8)
        setOnClickListener(click)
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
            setMargins(dp(2), dp(2), dp(2), dp(2))
        }
    }

    private fun row(vararg views: View) = LinearLayout(service).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        views.forEach { addView(it) }
    }

    fun showPad(focus: Boolean) {
        removeChip()
        removeEdgeTab()
        if (padShown) {
            if (focus) editor?.requestFocus()
            return
        }
        val prefs = AppSettings.prefs
        val root = LinearLayout(service).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(8), dp(6), dp(8), dp(8))
            background = round(0xF2073D27.toInt(), 16, 0xFFE8A020.toInt())
        }
        val title = TextView(service).apply {
            text = when (AppSettings.dictationStateFlow.value) {
                app.voice.VoiceState.RECORDING -> "🔴 শুনছি..."
                app.voice.VoiceState.PROCESSING -> "✨ রিফাইন হচ্ছে..."
                app.voice.VoiceState.IDLE -> "📝 ভাসমান প্যাড"
            }
            textSize = 14f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.WHITE)
            setPadding(dp(4), dp(6), dp(4), dp(6))
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.5f)
        }
        val label = TextView(service).apply {
            text = "🔴 0:00"
            textSize = 11f
            setTextColor(0xFFFFEB3B.toInt())
            visibility = View.GONE
        }
        val header = row(
            title, label,
            button("⋯", "menu") { miniBar?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE } },
            button("—", "minimize", PadClickListener(this, 1)),
            button("✕", "close", PadClickListener(this, 2)),
        )
        val bar = row(
            button("◀ কিনারা", "edge tab", PadClickListener(this, 8)),
            button("অ্যাপ", "open app", PadClickListener(this, 9)),
            button("বাবল", "mic bubble", PadClickListener(this, 10)),
            button("✕", "close menu", PadClickListener(this, 11)),
        ).apply { visibility = View.GONE }
        val edit = EditText(service).apply {
            setText(lastText)
            setSelection(lastText.length)
            textSize = AppSettings.padFontSizeSpFlow.value.toFloat()
            setTextColor(Color.WHITE)
            setHintTextColor(0x99FFFFFF.toInt())
            hint = "এখানে লিখুন বা বলুন..."
            gravity = Gravity.TOP or Gravity.START
            background = round(0x33000000, 10)
            setPadding(dp(8), dp(6), dp(8), dp(6))
            minLines = 3
            maxLines = prefs.getInt("pad_height_dp", 5).coerceIn(3, 12)
            addTextChangedListener(watcher)
        }
        val resize = button("⇲", "resize", null)
        val tools1 = row(
            button("পেস্ট", "paste", PadClickListener(this, 3)),
            button("কপি", "copy", PadClickListener(this, 4)),
            button("কাট", "cut", PadClickListener(this, 5)),
            button("সব", "select all", PadClickListener(this, 6)),
            button("শেয়ার", "share", PadClickListener(this, 7)),
            button("ফন্ট", "font size", PadClickListener(this, 12)),
        )
        val tools2 = row(
            button("↶", "undo", PadClickListener(this, 13)),
            button("কপি✓", "copy and close", PadClickListener(this, 14)),
            button("সেভ", "export", PadClickListener(this, 15)),
            button("মুছুন", "clear", PadClickListener(this, 16)),
            button("✨ AI", "refine") { refine() },
            resize,
        )
        root.addView(header)
        root.addView(bar)
        root.addView(edit)
        root.addView(tools1)
        root.addView(tools2)

        val params = WindowManager.LayoutParams(
            dp(prefs.getInt("pad_width_dp", 300).coerceIn(250, 370)),
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            // Focusable (for typing) only when asked; touches outside the pad go to the app below.
            if (focus) WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = dp(12)
            y = dp(80)
        }
        title.setOnTouchListener(DragTouchListener(this, Ref.FloatRef(), Ref.FloatRef(), Ref.IntRef(), Ref.IntRef(), root))
        resize.setOnTouchListener(
            ResizeTouchListener(this, Ref.FloatRef(), Ref.FloatRef(), Ref.IntRef(), Ref.IntRef(), edit, root),
        )
        padView = root
        padParams = params
        editor = edit
        timerLabel = label
        headerView = title
        miniBar = bar
        runCatching { windowManager.addView(root, params) }
        padShown = true
        VoiceSessionController.voiceListener = this
        if (focus) edit.requestFocus()
    }

    fun removeMiniBar() {
        miniBar?.visibility = View.GONE
    }

    /** Takes the pad window away, keeping its text; it stops being the dictation target. */
    fun removePad() {
        mainHandler.removeCallbacks(recordingTimerTask)
        editor?.let { lastText = it.text?.toString().orEmpty() }
        padView?.let { runCatching { windowManager.removeView(it) } }
        padView = null
        padParams = null
        editor = null
        timerLabel = null
        headerView = null
        miniBar = null
        padShown = false
        if (VoiceSessionController.voiceListener === this) VoiceSessionController.voiceListener = null
    }

    /** Saves the text as the draft and takes every pad window off the screen. */
    fun removeWindows() {
        PadDraftStore.saveDraft(service, editor?.text?.toString() ?: lastText)
        removePad()
        removeChip()
        removeEdgeTab()
    }

    fun closePad() {
        removeWindows()
        openRequested = false
        AppSettings.setPadState(app.prefs.PadState.CLOSED)
    }

    /** Hides the pad (true: saved and taken away, to come back by the bubble, chip or tab) or shows it. */
    fun setPadHidden(hidden: Boolean) {
        if (hidden) removeWindows() else showPad(focus = false)
    }

    /** The mic bubble hosts the pad again: hidden, its text kept; a tap on the bubble reopens it. */
    fun hostBubble() = setPadHidden(true)

    /** The minimized pad: a round chip at the right edge that reopens it. */
    fun showChip() {
        if (chipShown) return
        val view = TextView(service).apply {
            text = "📝"
            contentDescription = "pad"
            textSize = 18f
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xEE073D27.toInt())
                setStroke(dp(1), 0xFFE8A020.toInt())
            }
            setOnClickListener { showPad(focus = true) }
        }
        val params = WindowManager.LayoutParams(
            dp(44), dp(44),
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.END or Gravity.TOP
            y = dp(140)
        }
        runCatching {
            windowManager.addView(view, params)
            chip = view
            chipShown = true
        }
    }

    private fun removeChip() {
        chip?.let { runCatching { windowManager.removeView(it) } }
        chip = null
        chipShown = false
    }

    private fun removeEdgeTab() {
        edgeTab?.let { runCatching { windowManager.removeView(it) } }
        edgeTab = null
        edgeTabShown = false
    }

    /** The ✨ AI button: a refine needs a licence; without one, its text shows. */
    private fun refine() {
        if (LicenseManager.isFeatureAllowedFast()) refineEditor() else showToast(LicenseManager.LICENSE_REQUIRED_BN)
    }

    /** Gemini refines the selection (replacing it) or the whole text; the result comes back to the editor. */
    fun refineEditor() {
        val edit = editor ?: return
        val text = edit.text?.toString().orEmpty()
        val start = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val end = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val replace = start < end
        val part = if (replace) text.substring(start, end) else text
        if (part.isBlank()) {
            showToast("রিফাইন করার মতো কোনো লেখা নেই")
            return
        }
        headerView?.text = "✨ রিফাইন হচ্ছে..."
        val handler = TranscriptionResultHandler(this, replace, end, start)
        scope.launch {
            handler.invoke(
                GeminiClient.formatTranscript(
                    AppSettings.getApiKey(),
                    part,
                    GeminiClient.candidateModels(
                        AppSettings.selectedFreeModelOptionFlow.value,
                        AppSettings.customGeminiModelIdFlow.value,
                        ModeType.REFINE,
                        AppSettings.autoQuotaSwitchEnabledFlow.value,
                    ),
                    AppSettings.selectedLanguageFlow.value,
                    ModeType.REFINE,
                    AppSettings.aiWritingModeFlow.value,
                    AppSettings.translateDirectionFlow.value,
                    AppSettings.preserveEnglishTechWordsFlow.value,
                    AppSettings.customAiPromptFlow.value,
                    AppSettings.ultraFastModeFlow.value,
                ),
            )
        }
    }

    // ── Dictation into the editor (VoiceSessionController's voiceListener) ──────────────────────

    /** The dictated text will replace the selection, or stand at the cursor. */
    override fun onVoiceSessionStarting(target: VoiceTargetSnapshot) {
        val edit = editor ?: return
        pushHistory(edit.text?.toString().orEmpty())
        previewStart = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        previewLength = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0) - previewStart
    }

    override fun onVoiceLivePreview(sessionId: String, text: String, target: VoiceTargetSnapshot) = put(text)

    override fun onVoiceFinalDelivered(result: DictationResult, target: VoiceTargetSnapshot) {
        put(result.finalText)
        previewStart += previewLength
        previewLength = 0
    }

    /**
     * A spoken edit: the preview goes, then undo is the pad's own (PadCommandAction 13, past the text
     * the session started with); the others cut the text before the dictation's place to what
     * VoiceSessionController.editedText leaves (clear all also the text after it).
     */
    override fun onVoiceEdit(command: CommandProcessResult) {
        val edit = editor ?: return
        put("")
        val text = edit.text?.toString().orEmpty()
        if (command.undo) {
            if (undoHistory.lastOrNull() == text) undoHistory.removeLast()
            PadCommandAction(this, 13).invoke()
        } else {
            val kept = VoiceSessionController.editedText(text.take(previewStart), command)
            pushHistory(text)
            ignoreChanges = true
            edit.setText(kept + if (command.clearAll) "" else text.drop(previewStart))
            edit.setSelection(kept.length)
            ignoreChanges = false
            updateText(edit.text?.toString().orEmpty())
        }
        previewStart = edit.selectionStart
    }

    /**
     * Replaces the session's text in the editor with [text], with a space on a side where it would
     * touch other text (as VoiceAccessibilityService.injectTextSafely pads); the cursor lands after the words.
     */
    private fun put(text: String) {
        val edit = editor ?: return
        val editable = edit.text ?: return
        val start = previewStart.coerceIn(0, editable.length)
        val end = (previewStart + previewLength).coerceIn(start, editable.length)
        val lead = if (text.isNotEmpty() && !text.startsWith("\n") && start > 0 && !editable[start - 1].isWhitespace()) " " else ""
        val padded = lead + text +
            if (text.isNotEmpty() && !text.endsWith("\n") && end < editable.length && !editable[end].isWhitespace()) " " else ""
        ignoreChanges = true
        editable.replace(start, end, padded)
        edit.setSelection(start + lead.length + text.length)
        ignoreChanges = false
        previewStart = start
        previewLength = padded.length
        updateText(editable.toString())
    }
}
