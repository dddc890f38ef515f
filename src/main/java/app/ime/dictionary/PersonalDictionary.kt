/*
 * Keeps replacement rules in a state flow, changes them through addEntry, and persists them as
 * JSON in storeFile. Every change goes through saveEntries, which publishes the new list before
 * trying to write the file. applyReplacements rewrites input text using the active rules. toJson
 * and importJson exchange rules without ids, and loadEntries reads the stored file but leaves
 * assigning the result to its caller.
 */
package app.ime.dictionary

import app.prefs.AppLogger
import java.io.File
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import stateflow.ReadOnlyState
import stateflow.SettingFlowFactory
import textutils.isSameText

/**
 * Local personal dictionary for automatic correction rules like "spoken -> written".
 */
object PersonalDictionary {
    /**
     * The cap blocks only brand-new entries in addEntry. Edits by id and same-text updates still
     * succeed at 200 entries, and loadEntries does not enforce the cap.
     */
    private const val MAX_ENTRIES = 200

    @JvmField
    val entries = SettingFlowFactory.createStateFlow(initialState = emptyList<DictionaryEntry>())
    /**
     * Read-only view over entries, for consumers that must not assign the list.
     */
    val entriesFlow: ReadOnlyState<List<DictionaryEntry>> = ReadOnlyState(state = entries)

    /** The read-only view under the name the setup screen uses. */
    val words get() = entriesFlow

    @Volatile
    @JvmField
    var loaded = false

    /**
     * loadEntries reads this file without checking whether it is initialized, while saveEntries
     * skips the write when it is unset.
     */
    lateinit var storeFile: File

    /**
     * Trims both strings and returns false if either is empty. A matching entryId replaces that
     * entry's texts but keeps its id and its applyAutomatically flag. Otherwise an entry whose
     * source matches by isSameText gets the new replacement, and a new entry is inserted at the
     * front with applyAutomatically true.
     */
    fun addEntry(spokenOrWrong: String, preferredWord: String, entryId: String? = null): Boolean {
        val cleanedWord = spokenOrWrong.trim()
        val cleanedResult = preferredWord.trim()
        if (cleanedWord.isEmpty() || cleanedResult.isEmpty()) return false

        val existing = entries.value.toMutableList()
        if (entryId != null) {
            // An entryId that matches nothing falls through to the text-based match below.
            val editingIndex = existing.indexOfFirst { it.id == entryId }
            if (editingIndex >= 0) {
                existing[editingIndex] = existing[editingIndex].copy(
                    spokenOrWrong = cleanedWord,
                    preferredWord = cleanedResult
                )
                saveEntries(entries = existing)
                return true
            }
        }
        val updateIndex = existing.indexOfFirst { it.spokenOrWrong.isSameText(other = cleanedWord) }
        if (updateIndex >= 0) {
            existing[updateIndex] = existing[updateIndex].copy(preferredWord = cleanedResult)
        } else {
            // With 200 entries stored and an unmatched source, nothing is saved and the caller
            // gets false.
            if (existing.size >= MAX_ENTRIES) return false
            existing.add(
                0,
                DictionaryEntry(
                    id = UUID.randomUUID().toString(),
                    spokenOrWrong = cleanedWord,
                    preferredWord = cleanedResult,
                    applyAutomatically = true
                )
            )
        }

        saveEntries(entries = existing)
        return true
    }


    /**
     * Runs active entries longest source first, so "new york" is replaced before "york" can break
     * it apart. Each pattern forbids a letter right before or after the match, so "cat" matches in
     * "cat." but not in "catalog". Matching ignores case, including Unicode case. Each pass runs
     * on the previous pass's output, so a replacement can itself be matched by a later, shorter
     * entry.
     */
    fun applyReplacements(input: String): String {
        val activeEntries = entries.value.filter { it.applyAutomatically && it.spokenOrWrong.isNotBlank() }
        if (activeEntries.isEmpty() || input.isBlank()) return input
        var output = input
        for (entry in activeEntries.sortedWith(compareByDescending { it.spokenOrWrong.length })) {
            val source = entry.spokenOrWrong
            val pattern = Pattern.compile(
                "(?<!\\p{L})${Pattern.quote(source)}(?!\\p{L})",
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
            )
            // quoteReplacement makes "$" and "\" in the preferred word literal instead of group
            // references.
            val replaced = Matcher.quoteReplacement(entry.preferredWord)
            output = pattern.matcher(output).replaceAll(replaced)
        }
        return output
    }

    @Throws(JSONException::class)
    fun toJson(): String {
        val array = JSONArray()
        for (item in entries.value) {
            array.put(
                JSONObject().apply {
                    put("spokenOrWrong", item.spokenOrWrong)
                    put("preferredWord", item.preferredWord)
                    put("applyAutomatically", item.applyAutomatically)
                }
            )
        }
        return array.toString(2)
    }

    /**
     * Each item goes through addEntry, so trimming, same-text merging, the cap and a file write
     * apply per item. The count includes updates to existing entries, and malformed JSON returns
     * 0.
     */
    fun importJson(rawJson: String): Int {
        return runCatching {
            val array = JSONArray(rawJson)
            var imported = 0
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val spoken = item.optString("spokenOrWrong").trim()
                val preferred = item.optString("preferredWord").trim()
                if (spoken.isEmpty() || preferred.isEmpty()) continue
                val added = addEntry(spokenOrWrong = spoken, preferredWord = preferred)
                if (added) imported++
            }
            imported
        }.getOrDefault(defaultValue = 0)
    }

    /**
     * Returns the parsed list without assigning it to entries. A missing file, a read error or
     * malformed JSON all give an empty list. An item without an id gets a random one, and an item
     * without applyAutomatically defaults to true.
     */
    @JvmStatic
    fun loadEntries(): List<DictionaryEntry> {
        if (!storeFile.exists()) return emptyList()
        return runCatching {
            val array = JSONArray(storeFile.readText())
            buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val spoken = item.optString("spokenOrWrong").trim()
                    val preferred = item.optString("preferredWord").trim()
                    if (spoken.isEmpty() || preferred.isEmpty()) continue
                    val id = item.optString("id").ifBlank { UUID.randomUUID().toString() }
                    add(
                        DictionaryEntry(
                            id = id,
                            spokenOrWrong = spoken,
                            preferredWord = preferred,
                            applyAutomatically = item.optBoolean("applyAutomatically", true)
                        )
                    )
                }
            }
        }.getOrDefault(defaultValue = emptyList())
    }

    fun saveEntries(entries: List<DictionaryEntry>) {
        // The state is published before the write, so the in-memory list changes even when
        // storeFile is unset or the write fails. A failure is only logged, and the file then holds
        // the previous contents.
        PersonalDictionary.entries.value = entries

        if (!this::storeFile.isInitialized) return
        runCatching {
            val array = JSONArray()
            for (entry in entries) {
                array.put(
                    JSONObject().apply {
                        put("id", entry.id)
                        put("spokenOrWrong", entry.spokenOrWrong)
                        put("preferredWord", entry.preferredWord)
                        put("applyAutomatically", entry.applyAutomatically)
                    }
                )
            }
            // Unlike toJson, the stored form includes ids and is written without indentation.
            storeFile.writeText(array.toString())
        }.onFailure { throwable ->
            AppLogger.warn(tag = "PersonalDictionary", message = "Failed saving dictionary", throwable = throwable)
        }
    }
}
