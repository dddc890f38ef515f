/*
 * Gemini model choice. SMART_AUTO_BALANCE has no fixed model: GeminiClient.candidateModels picks
 * the last model that worked, then the Flash fallbacks. Shown as "name (code)" with the
 * description below. Stored by name. GeminiModel and FreeModelOption are this enum's other names.
 */
package app.bengali

enum class ApiSettings(val code: String, val modelId: String, val description: String) {
    SMART_AUTO_BALANCE("auto", "", "Uses the Flash model that last worked and falls back when its quota runs out"),
    GEMINI_2_5_FLASH("2.5-flash", "gemini-2.5-flash", "Always asks gemini-2.5-flash first");

    companion object {
        /** A stored name; null or an unknown name gives GEMINI_2_5_FLASH, the setting's default. */
        fun fromStoredOption(value: String?): ApiSettings = entries.firstOrNull { it.name == value } ?: GEMINI_2_5_FLASH
    }
}

typealias GeminiModel = ApiSettings

typealias FreeModelOption = ApiSettings
