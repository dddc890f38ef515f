/*
 * Loads the keyboard's word statistics once per process, at app start: the user's bigram counts
 * that BigramModel.saveBigrams persisted (JSON under "bigram_map_json", read back into bigramMap,
 * and the prefs handed to BigramModel so new pairs are saved), and, in the background, the bundled
 * word list with its frequencies (WordDictionaryLoader). A second call changes nothing.
 */
package app.ime

import android.content.Context
import kotlinx.coroutines.launch
import org.json.JSONObject

object WordFrequencyStore {

    @Synchronized
    fun load(context: Context) {
        val app = context.applicationContext
        if (BigramModel.prefs == null) {
            val prefs = app.getSharedPreferences("mv_bigrams", Context.MODE_PRIVATE)
            // A garbled table is dropped rather than failing the start.
            runCatching {
                val obj = JSONObject(prefs.getString("bigram_map_json", null) ?: "{}")
                for (prev in obj.keys()) {
                    val nexts = obj.getJSONObject(prev)
                    val bucket = LinkedHashMap<String, Int>()
                    for (next in nexts.keys()) bucket[next] = nexts.getInt(next)
                    BigramModel.bigramMap[prev] = bucket
                }
            }
            BigramModel.prefs = prefs
        }
        if (!BigramModel.loaded && !BigramModel.loading) {
            BigramModel.loading = true
            val loader = WordDictionaryLoader(app)
            BigramModel.scope.launch { with(loader) { this@launch.invoke() } }
        }
    }
}
