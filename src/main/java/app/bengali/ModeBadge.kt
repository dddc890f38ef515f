/*
 * Optional translation of dictated text (NONE keeps the spoken language). title is the chip text.
 * Stored by name. TranslateDirection and TranslationOption are this enum's other names.
 */
package app.bengali

enum class ModeBadge(val title: String) {
    NONE("অনুবাদ নয়"),
    EN_TO_BN("English → বাংলা"),
    BN_TO_EN("বাংলা → English");

    companion object {
        /** A stored name; null or an unknown name gives NONE, the setting's default. */
        fun parse(value: String?): ModeBadge = entries.firstOrNull { it.name == value } ?: NONE
    }
}
