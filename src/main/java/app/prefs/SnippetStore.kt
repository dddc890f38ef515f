/*
 * Keeps the quick-snippet list in a StateFlow and writes the whole list to a JSON array file after
 * every change. saveSnippet either edits an entry by id or prepends a new one, then publishes and
 * persists the list. importSnippets routes entries through saveSnippet. loadSnippets only parses
 * the file and does not touch the flow. storeFile must be assigned before loadSnippets is called;
 * until then, persisting is skipped.
 */
package app.prefs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

internal object SnippetStore {

    /**
     * Newest snippets come first, because new entries are inserted at index 0.
     */
    @JvmField
    val snippets =
        MutableStateFlow<List<QuickSnippet>>(emptyList())

    val snippetsFlow: StateFlow<List<QuickSnippet>> = snippets.asStateFlow()

    @Volatile
    @JvmField
    var initialized = false
    lateinit var storeFile: File

    fun saveSnippet(
        title: String,
        content: String,
        id: String?,
    ): Boolean {
        val trimmedTitle = title.trim()
        val trimmedContent = content.trim()
        // Title and content that are blank after trimming are rejected with false, and nothing is
        // saved.
        if (trimmedTitle.isEmpty() || trimmedContent.isEmpty()) return false

        // Works on a copy and then replaces the flow's value, so collectors receive a new list
        // instead of a mutated one.
        val updated = snippets.value.toMutableList()
        if (id != null) {
            val idx = updated.indexOfFirst { it.id == id }
            // An id that matches nothing falls through to creating a new snippet, which gets a new
            // UUID rather than the given id.
            if (idx >= 0) {
                updated[idx] = updated[idx].copy(title = trimmedTitle, content = trimmedContent)
                snippets.value = updated
                persistSnippets(updated)
                return true
            }
        }

        // The 60-entry cap applies only to new snippets. With 60 stored, an edit still returns
        // true, but a new snippet returns false.
        if (updated.size >= 60) return false
        updated.add(0, QuickSnippet(title = trimmedTitle, content = trimmedContent))
        snippets.value = updated
        persistSnippets(updated)
        return true
    }

    fun importSnippets(imported: JSONArray): Int {
        var count = 0
        for (i in 0 until imported.length()) {
            val o = imported.optJSONObject(i) ?: continue
            val title = o.optString("title").trim()
            val content = o.optString("content").trim()
            if (title.isNotEmpty() && content.isNotEmpty()) {
                // The duplicate check reads the live list, which already holds entries added
                // earlier in this loop. A pair repeated within the import is therefore added once.
                // Once the cap is reached, saveSnippet returns false and count stops growing.
                val exists = snippets.value.any { it.title == title && it.content == content }
                if (!exists && saveSnippet(title, content, null)) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Returns null when the file is missing or is not a JSON array. Entries with blank title or
     * content are dropped, and a blank id is replaced with a new UUID.
     */
    @JvmStatic
    fun loadSnippets(): List<QuickSnippet>? {
        if (!storeFile.exists()) return null
        return runCatching {
            val raw = storeFile.readText(Charsets.UTF_8)
            val arr = JSONArray(raw)
            buildList {
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    val title = o.optString("title").trim()
                    val content = o.optString("content").trim()
                    if (title.isEmpty() || content.isEmpty()) continue
                    val id = o.optString("id").ifBlank { UUID.randomUUID().toString() }
                    add(QuickSnippet(id = id, title = title, content = content))
                }
            }
        }.getOrDefault(null)
    }

    @JvmStatic
    fun persistSnippets(items: List<QuickSnippet>) {
        // Returns silently before storeFile is assigned, so the in-memory list changes but nothing
        // is written.
        if (!::storeFile.isInitialized) return
        runCatching {
            val arr = JSONArray()
            items.forEach {
                arr.put(
                    JSONObject()
                        .put("id", it.id)
                        .put("title", it.title)
                        .put("content", it.content),
                )
            }
            storeFile.writeText(arr.toString(), Charsets.UTF_8)
        }.onFailure {
            AppLogger.logger.warn("QuickSnippets", "Failed saving snippets", it)
        }
    }
}
