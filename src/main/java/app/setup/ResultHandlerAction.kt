/*
 * Routes a three-string entry by kind: 0 adds it to the personal dictionary, any other value saves
 * it as a snippet, passing all three values unchanged.
 */
package app.setup

import app.ime.dictionary.PersonalDictionary
import app.prefs.SnippetStore

/**
 * Saves a three-part entry: a personal dictionary word for kind 0, a snippet otherwise.
 */
class ResultHandlerAction(private val kind: Int) : (String, String, String?) -> Unit {
    override fun invoke(key: String, value: String, id: String?) {
        when (kind) {
            0 -> PersonalDictionary.addEntry(key, value, id)
            else -> SnippetStore.saveSnippet(key, value, id)
        }
    }
}
