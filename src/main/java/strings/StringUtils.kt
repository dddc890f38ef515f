/* strings.StringUtils: kotlin.text's isBlank under the name the voice session calls. */
package strings

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
