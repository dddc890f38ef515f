/*
 * Pairs a replacement string with an untyped list of patterns.
 */
package app.ime

data class RewriteRule(val replacement: String, val patterns: List<*>) {
    override fun toString() = "AvroRule(replace=$replacement, matches=$patterns)"
}
