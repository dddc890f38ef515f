/*
 * Supplies the alternates shown when a key is long-pressed. A fixed map links each key label to
 * related Bengali letters, conjuncts, vowel forms, digits, punctuation or accented Latin letters.
 * A lookup turns a label and an optional prefix into an ordered candidate list with no duplicates.
 */
package app.ime

/** Lightweight Bangla / English spell-variant candidates for the key alternate popup. */
object BanglaVariants {
    /**
     * Keys are exact key labels. Only lowercase Latin letters appear, so uppercase lookups depend
     * on the folding in candidatesFor. List order is the order the popup shows.
     */
    val variantMap: Map<String, List<String>> = mapOf(
        "ক" to listOf("ক্ষ", "ক্ক", "খ"),
        "ড" to listOf("\u09a1\u09bc", "ঢ"),
        "ঢ" to listOf("\u09a2\u09bc", "\u09a1\u09bc"),
        "য" to listOf("\u09af\u09bc", "্য"),
        "\u09df" to listOf("য", "\u09af\u09bc"),
        "ন" to listOf("ণ", "ঞ", "ন্দ", "ন্ত"),
        "স" to listOf("শ", "ষ", "স্ত", "স্ব"),
        "হ" to listOf("ঃ", "হ্ম"),
        "ঙ" to listOf("ং", "ঙ্গ"),
        "র" to listOf("ৃ", "\u09b0\u200d\u09cd\u09af", "্র", "র্"),
        "ত" to listOf("ৎ", "থ", "ত্ত"),
        "দ" to listOf("ধ", "দ্ধ", "দ্ব"),
        "জ" to listOf("জ্ঞ", "ঝ", "জ্জ"),
        "ল" to listOf("ল্ল", "ল্প"),
        "ম" to listOf("ম্প", "ম্ম", "ম্ব"),
        "ব" to listOf("ভ", "ব্ব", "ব্দ"),
        "া" to listOf("আ", "অ্যা"),
        "ি" to listOf("ই", "ী"),
        "ী" to listOf("ঈ", "ি"),
        "ু" to listOf("উ", "ূ"),
        "ূ" to listOf("ঊ", "ু"),
        "ে" to listOf("এ", "ৈ"),
        "ো" to listOf("ও", "ৌ"),
        "১" to listOf("1"),
        "২" to listOf("2"),
        "৩" to listOf("3"),
        "৪" to listOf("4"),
        "৫" to listOf("5"),
        "৬" to listOf("6"),
        "৭" to listOf("7"),
        "৮" to listOf("8"),
        "৯" to listOf("9"),
        "০" to listOf("0"),
        "." to listOf(",", "?", "!", "'", "\"", ":", ";", "-", "…", "।"),
        "।" to listOf(".", "?", "!", ",", ":", ";", "-", "…"),
        "," to listOf(";", ":", "-", "…"),
        "a" to listOf("à", "á", "â", "ä", "ã", "å", "ā", "@"),
        "e" to listOf("è", "é", "ê", "ë", "ē"),
        "i" to listOf("ì", "í", "î", "ï", "ī"),
        "o" to listOf("ò", "ó", "ô", "ö", "õ", "ø", "ō"),
        "u" to listOf("ù", "ú", "û", "ü", "ū"),
        "c" to listOf("ç", "ć", "č"),
        "n" to listOf("ñ", "ń"),
        "s" to listOf("ś", "š", "ß"),
        "y" to listOf("ý", "ÿ"),
        "z" to listOf("ž", "ź", "ż"),
    )

    /**
     * Returns an empty list when the label has no entry and no usable prefix. Example: label "A"
     * with a null prefix uses key "a" and yields À, Á, Â, Ä, Ã, Å, Ā, @. The "@" stays unchanged
     * because it is not a letter.
     */
    fun candidatesFor(label: String, prefix: String?): List<String> {
        val out = LinkedHashSet<String>()
        // The prefix goes first. LinkedHashSet keeps insertion order and drops any later variant
        // that repeats it.
        if (!prefix.isNullOrBlank() && prefix != label) out.add(prefix)
        // Single uppercase ASCII letters share the lowercase entry.
        val key = when {
            label.length == 1 && label[0] in 'A'..'Z' -> label.lowercase()
            else -> label
        }
        variantMap[key]?.forEach { raw ->
            val candidate = if (label.length == 1 && label[0] in 'A'..'Z' && raw.length == 1 && raw[0].isLetter()) {
                raw[0].uppercaseChar().toString()
            } else raw
            // A variant equal to the label itself is skipped, so the popup never offers the key's
            // own character.
            if (candidate != label) out.add(candidate)
        }
        return out.toList()
    }
}
