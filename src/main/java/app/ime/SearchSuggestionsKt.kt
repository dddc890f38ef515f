/*
 * Builds keyboard suggestion lists from typed text and turns text into a phonetic key through pattern
 * rewrite rules. getSuggestions merges an exact map lookup, the phonetic key, frequency-ranked prefix
 * matches from a sorted key list, prefix-matched map values and the raw text, dropping duplicates
 * while keeping order. toPhoneticKey scans left to right and applies the first rule whose pattern
 * matches, picking a replacement by context conditions. (The icon cache and pointer-gesture helpers
 * once merged into this file are kept in SearchSuggestionsLibraryParts.kt, outside the build.)
 */
package app.ime

/**
 * Returns at most five distinct strings in priority order: exact map hit, phonetic key, up to four
 * ranked phonetic matches, values whose keys start with the lowercased input, then the raw input.
 * Blank input gives an empty list, and once five slots fill, later sources such as the raw input
 * are dropped.
 */
fun getSuggestions(rawInput: String): List<String> {
    if (rawInput.isBlank()) {
        return emptyList()
    }

    var phoneticCandidates = emptyList<String>()
    val phonetic = toPhoneticKey(rawInput)
    val key = rawInput.lowercase()
    val hardcoded = GeminiResponses.map[key]
    // Every map entry is checked against the lowercased input, so the cost grows with the map's
    // size.
    val displayList = GeminiResponses.map.entries.asSequence()
        .filter { it.key.startsWith(key) }
        .map { it.value }
        .toList()

    if (!phonetic.isBlank()) {
        val ranked: List<Pair<String, Int>> = if (phonetic.isBlank() || !ChoiceKeys.ready || ChoiceKeys.keys.isEmpty()) {
            emptyList()
        } else {
            val keys = ChoiceKeys.keys
            val freqs = ChoiceKeys.freq
            // binarySearch needs keys sorted; a miss returns minus the insertion point minus one,
            // turned back into the insertion point, the first key that could share the prefix. For
            // example, -3 becomes 2. freq must line up with keys by index.
            var index = keys.binarySearch(phonetic).let { if (it >= 0) it else -(it + 1) }
            val collected = ArrayList<Pair<String, Int>>(24)
            var scanned = 0
            // Walks the contiguous run of prefix matches, stopping at the first non-match or after
            // 250 entries; only entries scanned this way are ranked.
            while (index < keys.size && scanned < 250) {
                val entry = keys[index]
                if (!entry.startsWith(phonetic)) break
                collected.add(Pair(entry, freqs[index]))
                scanned += 1
                index += 1
            }
            if (collected.isEmpty()) {
                emptyList()
            } else {
                // Highest frequency first; the sort is stable, so equal frequencies keep their key
                // order.
                if (collected.size > 1) collected.sortWith(compareByDescending { it.second })
                collected.take(4)
            }
        }

        phoneticCandidates = ranked.map { it.first }
    }

    // LinkedHashSet keeps first-insertion order and ignores repeats, so a string keeps its
    // earliest slot.
    val unique = LinkedHashSet<String>()
    if (!hardcoded.isNullOrBlank()) { unique.add(hardcoded) }
    if (phonetic.isNotBlank()) { unique.add(phonetic) }

    unique.addAll(phoneticCandidates)
    unique.addAll(displayList)
    unique.add(rawInput)

    return unique.toList().take(5)
}

/**
 * At each position the first rule in list order whose pattern matches exactly wins, so rule order
 * settles overlaps; characters matching no rule are copied one at a time.
 */
fun toPhoneticKey(input: String): String {
    if (input.isEmpty()) {
        return ""
    }

    var index = 0
    // Characters are lowercased unless their lowercase form is in the listed set, where the
    // original case is kept. For example, "A" becomes "a" while "T" stays "T".
    val source = input.map { character ->
        val letter = character.lowercaseChar()
        if ("oiudgjnrstyz".contains(letter)) character else letter
    }.joinToString("")

    val output = StringBuilder()
    while (index < source.length) {
        var matchedRule: RewriteRule? = null
        for (rule in GeminiResponses.rules) {
            val step = rule.pattern.length
            if (index + step <= source.length && source.regionMatches(index, rule.pattern, 0, step, ignoreCase = false)) {
                matchedRule = rule
                break
            }
        }

        if (matchedRule == null) {
            output.append(source[index])
            index += 1
            continue
        }

        // end is just past the match; suffix conditions look at end, all others at index - 1.
        val end = index + matchedRule.pattern.length
        var selected: RewriteCandidate? = null
        // The first candidate with no conditions, or with all conditions holding, is taken; if
        // none qualifies, the rule's own replacement is used.
        for (candidate in matchedRule.candidates) {
            if (candidate.conditions.isEmpty()) {
                selected = candidate
                break
            }

            // A condition kind prefixed with "!" is negated
            if (candidate.conditions.all { condition ->
                    val negate = condition.kind.startsWith("!")
                    val kind = condition.kind.removePrefix("!")
                    val location = if (condition.type == "suffix") end else index - 1
                    // A location outside the string makes consonant and vowel fail and punctuation
                    // succeed.
                    val valid = location in source.indices
                    val hit = when (kind) {
                        "exact" -> {
                            // Suffix conditions compare the text just after the match and others
                            // the text just before it; a range running off the string fails.
                            val range = if (condition.type == "suffix") {
                                Pair(end, end + condition.value.length)
                            } else {
                                Pair(index - condition.value.length, index)
                            }
                            if (range.first >= 0 && range.second <= source.length) {
                                source.substring(range.first, range.second) == condition.value
                            } else {
                                false
                            }
                        }
                        "consonant" -> valid && "bcdfghjklmnpqrstvwxyz".indexOf(source[location].lowercaseChar()) != -1
                        "vowel" -> valid && "aeiou".indexOf(source[location].lowercaseChar()) != -1
                        "punctuation" -> !valid || run {
                            val char = source[location].lowercaseChar()
                            "aeiou".indexOf(char) == -1 && "bcdfghjklmnpqrstvwxyz".indexOf(char) == -1
                        }
                        else -> true
                    }
                    if (negate) !hit else hit
                }
            ) {
                selected = candidate
                break
            }
        }

        output.append(selected?.replacement ?: matchedRule.replacement)
        // Jumping past the whole pattern means matched characters are never rescanned.
        index = end
    }

    return output.toString()
}
