/*
 * Keeps a word list with frequencies, read once from a text stream, and a user bigram table
 * counting which word followed which. loadWords fills words and frequencies as parallel arrays
 * ordered by word, then sets loaded. recordBigram updates the table, prunes it to a size limit and
 * persists it as JSON through saveBigrams. Nothing is persisted until prefs is assigned.
 */
package app.ime

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream

/** Word list with frequencies plus a persisted user bigram table. */
object BigramModel {

  /** Scope for background work. */
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  // ── Word list (loaded async) ──────────────────────────────────────────────

  /** Sorted word list */
  @Volatile var words = emptyArray<String>()
  /** Frequencies */
  @Volatile var frequencies = IntArray(0)

  /** true once the word file has been loaded. */
  @Volatile var loaded = false

  /** true while the background loader is running. */
  @Volatile var loading = false

  // ── User bigram map ───────────────────────────────────────────────────────

  /**
   * In-memory bigram table: previousWord → { candidateWord → count }.
   */
  val bigramMap = HashMap<String, LinkedHashMap<String, Int>>()

  /**
   * Max total entries across all buckets.
   */
  const val MAX_BIGRAM_ENTRIES = 5_000

  /** SharedPreferences used to persist the bigram map. */
  var prefs: SharedPreferences? = null

  // ── Word list loading ─────────────────────────────────────────────────────

  /**
   * Parses "word freq\n" lines from [stream] into the words/frequencies arrays,
   * sorted by word.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun loadWords(stream: InputStream) {
    val list = ArrayList<Pair<String, Int>>(24_000)
    stream.bufferedReader().forEachLine { line ->
      val sp = line.indexOf(' ')
      // sp > 1 requires at least two characters before the first space; e.g. "ab 40" gives sp = 2
      // and word "ab".
      if (sp > 1) {
        val w = line.substring(0, sp)
        // A missing or non-numeric frequency falls back to 1, so "ab x" stores ("ab", 1); all text
        // after the first space is parsed as the number.
        if (w.length >= 2) list.add(w to (line.substring(sp + 1).toIntOrNull() ?: 1))
      }
    }
    // Sorting pairs before splitting keeps words and frequencies index-aligned.
    val sorted = list.sortedBy { it.first }
    words = Array(sorted.size) { sorted[it].first }
    frequencies = IntArray(sorted.size) { sorted[it].second }
    // The arrays are replaced before loaded is set, so a reader that sees loaded == true also sees
    // the new arrays.
    loaded = true
  }

  // ── Bigram persistence ────────────────────────────────────────────────────

  /**
   * Serialises [bigramMap] to SharedPreferences as a compact JSON blob.
   */
  @JvmStatic
  fun saveBigrams() {
    // Without prefs the map stays only in memory.
    val p = prefs ?: return
    val obj = JSONObject()
    bigramMap.forEach { (prev, nexts) ->
      val nObj = JSONObject()
      nexts.forEach { (w, c) -> nObj.put(w, c) }
      obj.put(prev, nObj)
    }
    // The whole map is rewritten under one key on every save; apply() writes asynchronously.
    p.edit().putString("bigram_map_json", obj.toString()).apply()
  }

  // ── Bigram recording ──────────────────────────────────────────────────────

  /**
   * Records that [nextWord] followed [prevWord] (both trimmed).
   *
   * Guards:
   * - Both words must be ≥ 2 chars.
   * - Self-links ([prevWord] == [nextWord]) are ignored.
   * - After insertion the map is pruned if it exceeds [MAX_BIGRAM_ENTRIES]:
   *   whole buckets are removed until at most 96% of the limit remains.
   *
   * @param prevWord The word committed immediately before [nextWord].
   * @param nextWord The word just committed.
   */
  @Synchronized
  fun recordBigram(prevWord: String, nextWord: String) {
    val prev = prevWord.trim()
    val next = nextWord.trim()
    // E.g. (" ab ", "cd") is recorded as ab → cd, while ("ab", "ab") or any one-character word is
    // dropped.
    if (prev.length < 2 || next.length < 2 || prev == next) return
    bigramMap.getOrPut(prev) { LinkedHashMap() }.apply {
      put(next, (get(next) ?: 0) + 1)
    }
    // The total counts distinct candidate entries across buckets, not their summed counts.
    var total = bigramMap.values.sumOf { it.size }
    if (total > MAX_BIGRAM_ENTRIES) {
      val it = bigramMap.iterator()
      // Whole buckets go in HashMap iteration order, not by age or count, until at most 4,800
      // entries remain (96% of 5,000); this can remove the bucket just updated.
      while (it.hasNext() && total > MAX_BIGRAM_ENTRIES * 96 / 100) {
        total -= it.next().value.size
        it.remove()
      }
    }
    // Every recorded bigram triggers a full save.
    saveBigrams()
  }
}
