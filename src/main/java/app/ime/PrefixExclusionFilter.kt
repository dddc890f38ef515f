/*
 * Matches map entries whose string key starts with prefix and whose value equals neither first nor
 * second.
 */
package app.ime

class PrefixExclusionFilter(
  private val prefix: String,
  private val first: String,
  private val second: String
) : (Any?) -> Any? {
  override fun invoke(it: Any?): Any? =
    ((it as Map.Entry<*, *>).key as String).startsWith(prefix, false)
        && it.value != first
        && it.value != second
}
