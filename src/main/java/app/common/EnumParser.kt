/*
 * The backup restore's parsers for stored setting names (PrefsActionHandler): each gives the entry stored under
 * that name and throws on an unknown one (IllegalArgumentException / NoSuchElementException), which ends the
 * restore with its warning. The language is stored by its tag.
 */
package app.common

import app.bengali.AiWritingMode
import app.bengali.ApiSettings
import app.bengali.ModeBadge
import app.voice.Language
import app.voice.ModeType

object EnumParser {
    fun parseModeType(name: String): ModeType = ModeType.valueOf(name)
    fun parseDirection(name: String): ModeBadge = ModeBadge.valueOf(name)
    fun parseModelOption(name: String): ApiSettings = ApiSettings.valueOf(name)
}

object EnumNameParser {
    fun parseAiWritingMode(name: String): AiWritingMode = AiWritingMode.valueOf(name)
    fun parseLanguage(tag: String): Language = Language.entries.first { it.tag == tag || it.name == tag }
}
