/*
 * Holds one rule: its id, its source text, the replacement and an auto-apply switch.
 */
package app.ime.dictionary

data class DictionaryEntry(
    val id: String,
    val spokenOrWrong: String,
    val preferredWord: String,
    val applyAutomatically: Boolean
)
