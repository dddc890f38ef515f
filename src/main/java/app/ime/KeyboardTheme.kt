/*
 * Holds one keyboard color scheme, identified by id and labelBn, as color Int values plus an
 * isDark flag.
 */
package app.ime

data class KeyboardTheme(
    val id: String,
    val labelBn: String,
    val backgroundColor: Int,
    val keyBgColor: Int,
    val keyPressedColor: Int,
    val specialKeyBgColor: Int,
    val keyTextColor: Int,
    val secondaryTextColor: Int,
    val dividerColor: Int,
    val accentColor: Int,
    val shadowColor: Int,
    val isDark: Boolean,
)
