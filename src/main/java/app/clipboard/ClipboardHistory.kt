package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.prefs.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Clipboard history management with persistence in SharedPreferences.
 * Items are exposed as a StateFlow.
 */
object ClipboardHistory {
    private const val PREFS = "mv_clipboard"
    private const val KEY_ITEMS = "items_json"

    lateinit var appContext: Context
        private set
    internal lateinit var prefs: SharedPreferences
    internal var clipboardManager: ClipboardManager? = null
    var listener: ClipboardListener? = null

    @Volatile var paused: Boolean = false
    @Volatile private var initialized: Boolean = false

    internal val itemsFlow = MutableStateFlow<List<ClipboardItem>>(emptyList())
    val items: StateFlow<List<ClipboardItem>> = itemsFlow.asStateFlow()

    @Synchronized
    fun init(context: ContextWrapper) {
        if (initialized) return
        appContext = context.applicationContext
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        clipboardManager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Records each new copy while history is enabled (see ClipboardListener).
        listener = ClipboardListener().also { clipboardManager?.addPrimaryClipChangedListener(it) }
        loadItems()
        removeExpired()
        initialized = true
    }

    /**
     * Copies text to the OS clipboard.
     */
    fun copyToClipboard(label: String?, text: String) {
        val mgr = clipboardManager ?: return
        runCatching { mgr.setPrimaryClip(ClipData.newPlainText(label, text)); true }.getOrDefault(false)
    }

    fun togglePin(id: String) {
        saveItems(items.value.map {
            if (it.id == id) it.copy(pinned = !it.pinned) else it
        })
    }

    fun removeItem(id: String) {
        saveItems(items.value.filter { it.id != id })
    }

    /**
     * Removes every non-pinned item.
     */
    @JvmStatic
    fun retainPinned() {
        saveItems(items.value.filter { it.pinned })
    }

    // MARK: - Persistence

    internal fun saveItems(list: List<ClipboardItem>) {
        val sorted = list.sortedWith(compareByDescending<ClipboardItem> { it.pinned }.thenByDescending { it.timestampMs })
        itemsFlow.value = sorted
        if (!::prefs.isInitialized) return
        val arr = JSONArray()
        for (item in sorted) {
            val obj = JSONObject()
            obj.put("", item.id)
            obj.put("text", item.text)
            obj.put("pinned", item.pinned)
            obj.put("timestampMs", item.timestampMs)
            arr.put(obj)
        }
        prefs.edit().putString(KEY_ITEMS, arr.toString()).apply()
    }

    @Suppress("NestedBlockDepth")
    private fun loadItems() {
        val p = prefs
        val json = p.getString(KEY_ITEMS, null)
        if (json != null && !json.isBlank()) {
            val parsed = runCatching {
                val arr = JSONArray(json)
                buildList {
                    for (i in 0 until arr.length()) {
                        val obj = arr.optJSONObject(i) ?: continue
                        val text = obj.optString("text", "")
                        if (text.isBlank()) continue
                        add(ClipboardItem(
                            id = obj.optString("").ifBlank { i.toString() },
                            text = text,
                            pinned = obj.optBoolean("pinned", false),
                            timestampMs = obj.optLong("timestampMs", System.currentTimeMillis())
                        ))
                    }
                }
            }.getOrDefault(emptyList())
            itemsFlow.value = parsed
            return
        }

        val list = mutableListOf<ClipboardItem>()
        val now = System.currentTimeMillis()
        p.getString("pinned", null)?.split(*charArrayOf())?.filter { it.isNotBlank() }?.forEachIndexed { i, t ->
            list.add(ClipboardItem(id = "$i", text = t, pinned = true, timestampMs = now - i))
        }
        p.getString("recent", null)?.split(*charArrayOf())?.filter { it.isNotBlank() }?.forEachIndexed { i, t ->
            if (list.none { it.text == t }) {
                // Numbered on after the pinned items, so no two items share an id.
                list.add(ClipboardItem(id = "${list.size}", text = t, pinned = false, timestampMs = now - 1000L - i))
            }
        }
        if (list.isNotEmpty()) saveItems(list)
    }

    /**
     * Per-item expiry sweep. Honors AppSettings.clipboardRetentionHours:
     *   - above 0       -> remove unpinned items older than the cutoff (in hours)
     *   - 0 or below    -> do nothing
     */
    @Suppress("ReplaceManualRangeWithIndices")
    internal fun removeExpired() {
        val retention = AppSettings.clipboardRetentionHoursFlow.value
        if (retention <= 0) return
        val cutoff = System.currentTimeMillis() - retention.toLong() * 3_600_000
        val filtered = items.value.filter { item ->
            item.pinned || item.timestampMs >= cutoff
        }
        if (filtered.size != items.value.size) saveItems(filtered)
    }
}
