/*
 * Tracks which editable text field in other apps is active and writes dictated text into it
 * through accessibility actions. Events cache the last editable source node and its package.
 * `resolveActiveEditableNode` prefers input focus, then the cached node if it still refreshes,
 * then, if a setting allows, a search of the active window. `injectTextSafely` rebuilds the
 * field's whole text around an insertion range that is kept across calls until
 * `resetSessionInsertionCursor`, so later calls with a positive lastPreviewLength replace the
 * previously inserted preview. The companion object exposes the live instance and a connection
 * flag to the rest of the app.
 */
package com.dradeno.pro.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.voice.CommandProcessResult
import app.voice.VoiceSessionController
import C3.h_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class VoiceAccessibilityService : AccessibilityService() {
/**
 * Depth-first search, capped at depth 18, that returns the first visible, non-password editable
 * node holding input or accessibility focus. Only the top-level call falls back to an unfocused
 * editable direct child.
 */
private fun findEditableInTree(root: AccessibilityNodeInfo, depth: Int): AccessibilityNodeInfo? {
  if (depth > 18) return null
  
  // 1. Accessibility focused or system keyboard focused node
  if (isValidEditableNode(root) && (root.isFocused || root.isAccessibilityFocused)) {
    return root
  }

  // 2. Recursively search child nodes in DFS
  val count = root.childCount
  for (i in 0 until count) {
    // A child that throws or is null is skipped rather than ending the search.
    val child = runCatching { root.getChild(i) }.getOrNull() ?: continue
    val found = findEditableInTree(child, depth + 1)
    if (found != null) return found
  }

  // 3. Fallback: if we are at the root level and still haven't found a focused box, 
  // pick the first editable direct child
  if (depth == 0) {
    for (i in 0 until count) {
      val child = runCatching { root.getChild(i) }.getOrNull() ?: continue
      if (isValidEditableNode(child)) {
        return child
      }
    }
  }
  
  return null
}

/**
 * Time of the last event that passed the throttle, in milliseconds.
 */
private var lastEventTimeMs = 0L

/**
 * Finds a send button within the current window's node tree.
 *
 * Looks for clickable nodes whose resource ID matches a known send button ID, or whose
 * content description / text matches one of the known send labels.
 * Walks the tree depth-first up to 16 levels.
 */
private fun findSendButtonNode(node: AccessibilityNodeInfo, depth: Int): AccessibilityNodeInfo? {
  if (depth > 16) return null

  if (node.isClickable && node.isEnabled && node.isVisibleToUser) {
    // A null ID, description or text becomes an empty string, which matches no ID pattern or
    // keyword.
    val resId = node.viewIdResourceName?.lowercase() ?: ""
    val desc = node.contentDescription?.toString()?.lowercase() ?: ""
    val text = node.text?.toString()?.lowercase() ?: ""
    val isSendId = resId.endsWith("/send") ||
      resId.endsWith("/btn_send") ||
      resId.endsWith("/send_button") ||
      resId.contains("conversation_entry_action_button") ||
      resId.contains("row_thread_composer_button_send") ||
      resId.contains("composer_send") ||
      resId.contains("send_btn")
    // The whole lowercased label must equal a keyword, so a label such as "send now" does not
    // match.
    val isSendLabel = desc in sendKeywords || text in sendKeywords
    if (isSendId || isSendLabel) return node
  }

  for (i in 0 until node.childCount) {
    val child = runCatching { node.getChild(i) }.getOrNull() ?: continue
    val found = findSendButtonNode(child, depth + 1)
    if (found != null) return found
  }
  return null
}

  companion object {
    /**
     * Compared for exact equality against lowercased labels, so every entry must be lowercase.
     */
    private val sendKeywords = setOf("send", "send message", "পাঠান", "পোস্ট", "post", "comment", "reply")

    /**
     * Field contents equal to one of these, after trimming and lowercasing, are treated as an
     * empty field rather than as real text.
     */
    private val placeholderTexts =
      setOf(
        "message",
        "message...",
        "write a message",
        "write a message...",
        "type a message",
        "type a message...",
        "write a comment",
        "write a comment...",
        "add a comment...",
        "say something...",
        "what's on your mind?",
        "search...",
        "মেসেজ লিখুন",
        "মেসেজ লিখুন...",
        "একটি মেসেজ লিখুন",
        "একটি মেসেজ লিখুন...",
        "বার্তা লিখুন",
        "বার্তা লিখুন...",
        "কিছু লিখুন...",
      )

    /**
     * Held weakly so the reference does not keep a destroyed service alive. `onDestroy` clears it
     * only if it still points to that instance.
     */
    var instanceRef: WeakReference<VoiceAccessibilityService>? = null
    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()
  }

  /**
   * Last editable node seen in an event or resolved by search. It is dropped once `refresh` fails
   * or it stops being a valid editable node.
   */
  private var cachedEditableNode: AccessibilityNodeInfo? = null
  /**
   * Package of the most recent event from another app. It is used as the target when no active
   * node can be resolved.
   */
  private var lastEditablePackage: String = ""

  /** Start offset (inclusive) in the field where the current dictation session is replacing text. */
  private var sessionInsertStart: Int = -1

  /**
   * Length of the padded text from the last successful set-text. It lets the next session call
   * replace exactly that span.
   */
  private var sessionPreviewLen: Int = 0
  /**
   * Whether the current session pads inserted text with a space before and after. Both are set
   * when the session's insertion point is first read.
   */
  private var sessionLeadingSpace: Boolean = false
  private var sessionTrailingSpace: Boolean = false



  /**
   * Rejects invisible and password nodes. Everything else counts if it is editable or its class
   * name suggests an edit box.
   */
  private fun isValidEditableNode(node: AccessibilityNodeInfo): Boolean {
    if (!node.isVisibleToUser) return false

    if (node.isPassword) return false

    val className = node.className?.toString().orEmpty()

    return node.isEditable ||
      className.contains("EditText", ignoreCase = true) ||
      className.contains("AutoCompleteTextView", ignoreCase = true)
  }

  override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    event ?: return

    // Throttle frequent window-content-changed events
    val now = System.currentTimeMillis()
    if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
      // Only content-changed events are dropped. Every event that passes resets the timer, so a
      // content change within 150 ms of any handled event is ignored.
      if (now - lastEventTimeMs < 150) return
    }
    lastEventTimeMs = now

    val pkg = event.packageName?.toString().orEmpty()
    // Events from this app's own package never overwrite the remembered target package.
    if (pkg.isNotEmpty() && pkg != packageName) {
      lastEditablePackage = pkg
    }

    val source = runCatching { event.source }.getOrNull()
    if (source != null && isValidEditableNode(source)) {
      cachedEditableNode = source
      if (pkg.isNotEmpty()) lastEditablePackage = pkg
    }
  }

  override fun onInterrupt() {
    AppLogger.logger.warn("VoiceAccessibility", "Accessibility service interrupted", null)
  }

  override fun onServiceConnected() {
    super.onServiceConnected()

    instanceRef = WeakReference(this)
    _isConnected.value = true
    AppLogger.logger.info("VoiceAccessibility", "Accessibility service connected")
  }

  override fun onDestroy() {
    super.onDestroy()
    cachedEditableNode = null
    if (instanceRef?.get() === this) instanceRef = null
    _isConnected.value = false
    AppLogger.logger.info("VoiceAccessibility", "Accessibility service destroyed")
  }

  /**
   * Each successful lookup also refreshes `cachedEditableNode`. The tree search runs only when
   * auto-detect is on and there is a root for the active window.
   */
  fun resolveActiveEditableNode(): AccessibilityNodeInfo? {
    val focused =
      runCatching { findFocus(AccessibilityNodeInfo.FOCUS_INPUT) }
        .getOrNull()
        ?.takeIf { isValidEditableNode(it) }

    if (focused != null) {
      cachedEditableNode = focused
      return focused
    }

    val cached = cachedEditableNode
    if (cached != null) {
      // A failed or throwing `refresh` means the node is stale, so the cache is cleared and the
      // next source is tried.
      val isValid = runCatching { cached.refresh() }.getOrDefault(false)
      if (isValid && isValidEditableNode(cached)) return cached
      cachedEditableNode = null
    }

    if (!AppSettings.autoDetectBoxEnabledFlow.value) return null

    val root = runCatching { rootInActiveWindow }.getOrNull() ?: return null
    val node = findEditableInTree(root, depth = 0)
    if (node != null) cachedEditableNode = node
    return node
  }

  /**
   * Resets the per-dictation insertion cursor so the next [injectTextSafely] call re-reads the live selection
   * from the target field.
   */
  fun resetSessionInsertionCursor() {
    sessionInsertStart = -1
    sessionLeadingSpace = false
    sessionTrailingSpace = false
    sessionPreviewLen = 0
  }

  fun getCurrentTargetLabel(): String {
    val pkg = resolveActiveEditableNode()?.packageName?.toString()?.takeIf { it.isNotBlank() } ?: lastEditablePackage
    return mapAppLabel(pkg)
  }

  fun getCurrentTargetPackage(): String {
    val pkg = resolveActiveEditableNode()?.packageName?.toString()?.takeIf { it.isNotBlank() } ?: lastEditablePackage
    return pkg
  }

  /**
   * True only for a resolved field that belongs to another app, not to this app's own input box.
   */
  fun hasActiveExternalEditableField(): Boolean {
    val pkg = resolveActiveEditableNode()?.packageName?.toString().orEmpty()
    return pkg.isNotEmpty() && pkg != packageName
  }

  /**
   * Insert text at the current (or remembered session) insertion point in the active editable field; falls back
   * to pasting the text from the clipboard if setting the text fails.
   */
  fun injectTextSafely(textToInsert: String, lastPreviewLength: Int = 0, targetPackage: String? = null): Boolean {
    // Returns false without changing anything when there is no editable node or the node belongs
    // to a package other than `targetPackage`.
    val node = resolveActiveEditableNode() ?: return false

    runCatching { node.refresh() }

    val activePackage = node.packageName?.toString().orEmpty()
    if (!targetPackage.isNullOrBlank() && activePackage.isNotBlank() && activePackage != targetPackage) {
      return false
    }

    val fullText = node.text?.toString().orEmpty()
    val hintText = node.hintText?.toString().orEmpty()
    // A field showing only its hint or a placeholder is treated as empty, so that text is replaced
    // instead of being kept.
    val text = if (fullText == hintText || isPlaceholderText(fullText)) "" else fullText
    val textLen = text.length
    var insStart: Int
    var insEnd: Int
    // A positive lastPreviewLength reuses the remembered start and replaces the last preview. For
    // example, start 5, preview 6 and a 20-character text replace characters 5 to 11, and the end
    // is clamped to the text length if the field got shorter.
    if (sessionInsertStart in 0..textLen && lastPreviewLength > 0) {
      insStart = sessionInsertStart
      insEnd = (insStart + sessionPreviewLen).coerceIn(insStart, text.length)
    } else {
      val sel0 = node.textSelectionStart
      val sel1 = node.textSelectionEnd
      val hasSelection = sel0 >= 0 && sel1 >= 0
      insStart = if (hasSelection) min(sel0, sel1).coerceIn(0, text.length) else text.length
      insEnd = if (hasSelection) max(sel0, sel1).coerceIn(0, text.length) else text.length
      sessionInsertStart = insStart
      // A space is added only where the inserted text would otherwise touch a non-whitespace
      // character next to it.
      sessionLeadingSpace = insStart > 0 && !text[insStart - 1].isWhitespace()
      sessionTrailingSpace = insEnd < text.length && !text[insEnd].isWhitespace()
    }
    // Padding is skipped for empty text and on the side where the text starts or ends with a
    // newline.
    val leadingSpace = if (sessionLeadingSpace && textToInsert.isNotEmpty() && !textToInsert.startsWith("\n")) " " else ""
    val trailingSpace = if (sessionTrailingSpace && textToInsert.isNotEmpty() && !textToInsert.endsWith("\n")) " " else ""
    val textToInsertPadded = leadingSpace + textToInsert + trailingSpace
    val newText = text.substring(0, insStart) + textToInsertPadded + text.substring(insEnd)
    // The cursor lands after the inserted words and before any trailing space. For example,
    // inserting "hi" at 3 with a leading space puts the cursor at 6.
    val newCursor = (insStart + leadingSpace.length + textToInsert.length).coerceIn(0, newText.length)

    val args = Bundle().apply { putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, newText) }
    val setOk = runCatching { node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args) }.getOrDefault(false)

    if (setOk) {
      // The preview length is recorded only after a successful set, so the next session call
      // replaces exactly this padded text.
      sessionPreviewLen = textToInsertPadded.length
      val selArgs =
        Bundle().apply {
          putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, newCursor)
          putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, newCursor)
        }
      // Moving the cursor is best effort; its result does not change the return value.
      runCatching { node.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, selArgs) }
      return true
    }

    // Clipboard fallback: the padded text replaces the primary clip and is pasted over the same
    // range the set-text path replaces (the last preview, or the selection), which is selected
    // first; its length is recorded as there, so the next session call replaces it.
    return runCatching {
      val cm = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
      cm.setPrimaryClip(ClipData.newPlainText("IS AI Voice", textToInsertPadded))
      val range =
        Bundle().apply {
          putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, insStart)
          putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, insEnd)
        }
      node.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, range)
      node.performAction(AccessibilityNodeInfo.ACTION_PASTE).also { if (it) sessionPreviewLen = textToInsertPadded.length }
    }.getOrDefault(false)
  }

  /**
   * A spoken edit in the focused field, made as injectTextSafely makes its changes: the session's
   * last preview (lastPreviewLength) goes, then the text before the insertion point is cut to what
   * VoiceSessionController.editedText leaves (clear all also takes the text after it), and the
   * session's text then goes in at the cut. The node offers no undo, so undo edits nothing.
   */
  fun applyVoiceEdit(command: CommandProcessResult, lastPreviewLength: Int, targetPackage: String?) {
    if (!injectTextSafely("", lastPreviewLength, targetPackage) || command.undo) return
    val text = resolveActiveEditableNode()?.text?.toString().orEmpty()
    val kept = VoiceSessionController.editedText(text.take(sessionInsertStart), command)
    sessionPreviewLen = (if (command.clearAll) text.length else sessionInsertStart) - kept.length
    sessionInsertStart = kept.length
    injectTextSafely("", 1, targetPackage)
  }

  /**
   * Attempts to click a send button in the active window.
   *
   * Uses a tree-walk to find clickable nodes whose viewId, content
   * description or text matches common send/post patterns. Returns true if the
   * action was dispatched successfully.
   */
  fun tryAutoSend(): Boolean {
    // Searches the whole active window, not only the field's subtree, and clicks the first match
    // in depth-first order.
    val root = runCatching { rootInActiveWindow }.getOrNull() ?: return false
    val sendNode = findSendButtonNode(root, depth = 0) ?: return false
    return runCatching { sendNode.performAction(AccessibilityNodeInfo.ACTION_CLICK) }.getOrDefault(false)
  }

  /**
   * Order matters: the more specific package fragment is checked before the broader one that
   * contains it, and a blank package gets a generic label.
   */
  private fun mapAppLabel(packageId: String): String {
    val pkgLower = packageId.lowercase()
    return when {
      pkgLower.contains("whatsapp") -> "WhatsApp Chat"
      pkgLower.contains("facebook.orca") -> "Messenger"
      pkgLower.contains("facebook") -> "Facebook"
      pkgLower.contains("telegram") -> "Telegram"
      pkgLower.contains("instagram") -> "Instagram"
      pkgLower == packageName.lowercase() -> "IS AI Voice Writing Live Box"
      packageId.isNotBlank() -> h_2.z0(packageId)
      else -> "Active Input Box"
    }
  }

  /**
   * Surrounding whitespace and letter case are ignored when matching against `placeholderTexts`.
   */
  private fun isPlaceholderText(text: String): Boolean {
    return text.trim().lowercase() in placeholderTexts
  }
}
