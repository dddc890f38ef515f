/*
 * One phonetic rewrite rule: the typed pattern it matches, its default replacement, and an untyped
 * list of patterns, the context-dependent candidates (RewriteCandidate) tried first.
 */
package app.ime

data class RewriteRule(val replacement: String, val patterns: List<*>, val pattern: String) {
    /** The candidates in the order toPhoneticKey tries them. */
    @Suppress("UNCHECKED_CAST")
    val candidates: List<RewriteCandidate> get() = patterns as List<RewriteCandidate>

    override fun toString() = "AvroRule(replace=$replacement, matches=$patterns)"
}

/** A replacement used when all its conditions hold (none: always). */
data class RewriteCandidate(val conditions: List<RewriteCondition>, val replacement: String)

/**
 * A test on the typed text next to a match: type "prefix" looks at the character before it, "suffix"
 * at the one after; kind is "consonant", "vowel", "punctuation" or "exact" (value must stand there),
 * negated by a leading "!".
 */
data class RewriteCondition(val kind: String, val type: String, val value: String = "")
