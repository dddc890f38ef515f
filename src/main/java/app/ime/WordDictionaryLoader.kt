/*
 * Loads the bundled word asset into BigramModel; any failure is swallowed and the loading flag
 * still cleared.
 */
package app.ime

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class WordDictionaryLoader(private val context: Context) {
  suspend fun CoroutineScope.invoke() {
    runCatching {
      context.assets.open("bn_words.txt").use { BigramModel.loadWords(it) }
    }
    BigramModel.loading = false
  }
}
