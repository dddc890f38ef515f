/* Quick rewrite of the test-field text; RewriteTextAction maps each to its instruction. */
package app.bengali

enum class RewriteAction { FORMAL, SHORT, TRANSLATE }
