/*
 * AI writing style used in REFINE mode; GeminiClient turns each into its prompt's MODE line.
 * Shown as chips in declaration order with label and description. Stored by name.
 */
package app.bengali

enum class AiWritingMode(val label: String, val description: String) {
    NATURAL_BANGLA("স্বাভাবিক বাংলা (Natural)", "Clean, natural চলিত বাংলা with correct punctuation"),
    PROFESSIONAL_POLITE("প্রফেশনাল ও বিনয়ী (Professional)", "Polite formal বাংলা or professional English"),
    SPELL_GRAMMAR_ONLY("শুধু বানান ও যতিচিহ্ন (Spelling only)", "Fixes spelling and punctuation, keeps your wording"),
    SHORTEN("সংক্ষিপ্ত (Shorten)", "Concise and crisp, keeping facts, names and numbers");

    companion object {
        /** A stored name; null or an unknown name gives NATURAL_BANGLA, the setting's default. */
        fun parse(value: String?): AiWritingMode = entries.firstOrNull { it.name == value } ?: NATURAL_BANGLA
    }
}
