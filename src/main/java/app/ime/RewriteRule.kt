/*
 * One phonetic rewrite rule: the typed pattern it matches, its default replacement, and the
 * context-dependent candidates (RewriteCandidate) tried first, in the order toPhoneticKey tries them.
 */
package app.ime

data class RewriteRule(val replacement: String, val candidates: List<RewriteCandidate>, val pattern: String) {
    override fun toString() = "AvroRule(replace=$replacement, matches=$candidates)"
}

/** A replacement used when all its conditions hold (none: always). */
data class RewriteCandidate(val conditions: List<RewriteCondition>, val replacement: String)

/**
 * A test on the typed text next to a match: type "prefix" looks at the character before it, "suffix"
 * at the one after; kind is "consonant", "vowel", "punctuation" or "exact" (value must stand there),
 * negated by a leading "!".
 */
data class RewriteCondition(val kind: String, val type: String, val value: String = "")
