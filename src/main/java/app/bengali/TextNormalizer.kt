/*
 * Rewrites a raw Bengali transcript in one call to normalize, the object's only public entry
 * point, which keeps no state between calls. The text passes through optional replacement of
 * phrases with English, whitespace collapsing and removal of filler tokens. In refine mode only, a
 * verb is then merged with a following negation word. Greetings are cut from the start of the text
 * or of a later sentence, and a closing mark is added when one is missing. Every call shares the
 * precompiled patterns and only reads them.
 */
package app.bengali

import app.voice.Language
import app.voice.ModeType
import java.util.regex.Pattern

/**
 * Cleans up Bengali speech-to-text output: maps Bengali-script spellings of English phrases
 * back to English, drops filler tokens, joins split negations, strips leading greetings and
 * adds terminal punctuation.
 */
object TextNormalizer {

    // Bengali-script spellings of English phrases, replaced with the English text (applied in order,
    // so a key that lies inside a longer key comes after it).
    private val PHRASES: List<Pair<String, String>> = listOf(
        "\u09b0\u09be\u0987\u099f \u09a8\u09be\u0989" to "right now",
        "\u0997\u09c1\u09a1 \u09ae\u09b0\u09cd\u09a8\u09bf\u0982" to "good morning",
        "\u0997\u09c1\u09a1 \u09a8\u09be\u0987\u099f" to "good night",
        "\u0997\u09c1\u09a1 \u0987\u09ad\u09a8\u09bf\u0982" to "good evening",
        "\u0997\u09c1\u09a1 \u0986\u09ab\u099f\u09be\u09b0\u09a8\u09c1\u09a8" to "good afternoon",

        "\u09a5\u09cd\u09af\u09be\u0982\u0995 \u0987\u0989" to "thank you",
        "\u09b9\u09be\u0989 \u0986\u09b0 \u0987\u0989" to "how are you",
        "\u09b9\u09cb\u09af\u09bc\u09be\u09b0 \u0986\u09b0 \u0987\u0989" to "where are you",
        "\u09b9\u09cb\u09af\u09bc\u09be\u099f \u0986\u09b0 \u0987\u0989 \u09a1\u09c1\u09af\u09bc\u09bf\u0982" to "what are you doing",
        "\u09b9\u09cb\u09af\u09bc\u09be\u099f \u0987\u099c \u0987\u0993\u09b0 \u09a8\u09c7\u09ae" to "what is your name",

        "\u0986\u0987 \u0985\u09cd\u09af\u09be\u09ae" to "I am",
        "\u0986\u0987 \u0989\u0987\u09b2" to "I will",
        "\u0986\u0987 \u0995\u09cd\u09af\u09be\u09a8\u09cd\u099f" to "I can't",
        "\u0986\u0987 \u0995\u09cd\u09af\u09be\u09a8 \u09a8\u099f" to "I cannot",
        "\u0995\u09cd\u09af\u09be\u09a8 \u09a8\u099f" to "cannot",
        "\u0986\u0987 \u09a1\u09cb\u09a8\u09cd\u099f \u09a8\u09cb" to "I don't know",
        "\u09b8\u09bf \u0987\u0989" to "see you",
        "\u099f\u0995 \u099f\u09c1 \u0987\u0989 \u09b2\u09c7\u099f\u09be\u09b0" to "talk to you later",

        "\u0995\u09b2 \u09ae\u09bf" to "call me",
        "\u09b8\u09c7\u09a8\u09cd\u09a1 \u09ae\u09bf" to "send me",
        "\u098f\u09ac\u09be\u0989\u099f \u0987\u099f" to "about it",
    )

    // Standalone filler tokens dropped from the transcript
    private val IGNORED_TOKENS = Regex(
        "\u0987\u09df\u09c7\u09b8|\u0993\u0995\u09c7|\u0993\u09df\u09be\u0981\u09b8\u09cb\u09aa\u09c7\u099f|\u0993\u0995\u09c7\u099c\u09c0|" +
                "\u09b8\u09be\u09ac\u09b7\u09cd\u0995\u09cd\u09b0\u09be\u0987\u09ac|\u09b8\u09be\u09ac\u09b7\u09cd\u0995\u09cd\u09b0\u09be\u0987\u09ac\u09a1",
        RegexOption.IGNORE_CASE
    )

    /**
     * Group 1 is zero-width: either the text start or a point right after a sentence mark plus one
     * whitespace. So a greeting that opens a later sentence also matches, and "A! <greeting> B"
     * becomes "A! B". Each extended form is listed before the shorter form it begins with, so the
     * whole extended form is removed instead of leaving its tail. The greeting must be followed by
     * whitespace and then not by a comma or sentence mark. A greeting followed by punctuation, or
     * one ending the trimmed text, is kept.
     */
    private val GREETING_PATTERN = Pattern.compile(
        "(^|(?<=[\u0964?!]\\s))(\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u09ad\u09be\u0987\u09af\u09bc\u09be|" +
                "\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u09ad\u09be\u0987\u09df\u09be|\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u09ad\u09be\u0987|\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u09b8\u09cd\u09af\u09be\u09b0|" +
                "\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u0986\u09aa\u09c1|\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae|\u0993\u09af\u09bc\u09be\u09b2\u09be\u0987\u0995\u09c1\u09ae \u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae|" +
                "\u0993\u09df\u09be\u09b2\u09be\u0987\u0995\u09c1\u09ae \u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae|\u09b9\u09cd\u09af\u09be\u09b2\u09cb \u09b8\u09cd\u09af\u09be\u09b0|\u09b9\u09cd\u09af\u09be\u09b2\u09cb \u09ae\u09cd\u09af\u09be\u09a1\u09be\u09ae|\u09b9\u09cd\u09af\u09be\u09b2\u09cb \u09ad\u09be\u0987\u09df\u09be|" +
                "\u09b9\u09cd\u09af\u09be\u09b2\u09cb \u09ad\u09be\u0987\u09af\u09bc\u09be|\u09b9\u09cd\u09af\u09be\u09b2\u09cb \u09ad\u09be\u0987|\u09b9\u09cd\u09af\u09be\u09b2\u09cb)\\s+(?![,\u0964?!])"
    )

    /**
     * A listed question word or phrase counts only when whitespace or a text end bounds it on both
     * sides. So find() detects it anywhere in the text but not inside a longer word. It is used
     * only to choose the closing mark.
     */
    private val QUESTION_PATTERN = Pattern.compile(
        "(?:^|\\s)(?:\u0995\u09c7\u09ae\u09a8 \u0986\u099b\u09c7\u09a8|\u0995\u09c7\u09ae\u09a8 \u0986\u099b\u09cb|\u0995\u09c7\u09ae\u09a8 \u0986\u099b|\u0995\u09c0\u09ad\u09be\u09ac\u09c7|\u0995\u09bf\u09ad\u09be\u09ac\u09c7|\u0995\u0996\u09a8|\u0995\u09cb\u09a5\u09be\u09af\u09bc|\u0995\u09cb\u09a5\u09be\u09df|\u0995\u09c7\u09a8|\u0995\u09a4|\u09a6\u09be\u09ae \u0995\u09a4|\u0995\u09c0 \u0996\u09ac\u09b0|\u0995\u09bf \u0996\u09ac\u09b0|\u0986\u099b\u09c7\u09a8 \u09a8\u09be\u0995\u09bf|\u09af\u09be\u09ac\u09c7\u09a8 \u09a8\u09be\u0995\u09bf|\u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u0995\u09bf|\u09aa\u09be\u09b0\u09ac\u09be \u0995\u09bf|\u0986\u09b8\u09ac\u09be|\u0986\u09b8\u09ac\u09c7\u09a8\\b|\u09a6\u09bf\u09ac\u09c7\u09a8 \u0995\u09bf\u09a8\u09be)(?:\\s|$)"
    )

    /**
     * Matches any code point in the Unicode Bengali block. A single hit is enough to choose the
     * non-Latin closing mark.
     */
    private val BN_CHAR = Pattern.compile("[\u0980-\u09FF]")

    /**
     * Returns "" for blank input. The language decides whether the English phrase table is
     * applied, and the mode decides whether negation merging runs. Every step after the filler
     * removal works on text with single spaces.
     */
    fun normalize(raw: String, language: Language, mode: ModeType): String {
        var text = raw.trim()
        if (text.isEmpty()) return ""

        // Step 1: language-aware phrase replacement
        val should = when (language) {
            Language.ENGLISH -> true
            // Counts table entries whose key occurs, not occurrences. One key repeated three times
            // counts 1 and leaves the text untouched, while two different keys count 2. A key that
            // lies inside a longer key also counts whenever the longer one appears.
            Language.AUTO -> PHRASES.count { text.contains(it.first) } >= 2
            else -> false
        }
        if (should) {
            // Plain substring replacement in list order, so an earlier entry rewrites the text
            // before later keys are checked. A key can also match inside a longer word.
            for ((k, v) in PHRASES) text = text.replace(k, v)
            // Replacements can leave doubled spaces here.
            text = Pattern.compile("\\s{2,}").matcher(text).replaceAll(" ").trim()
        }

        // Step 2: drop filler tokens (ignoring surrounding punctuation)
        text = text.replace(Regex("\\s+"), " ").trim()
        if (text.isEmpty()) return ""
        // Splitting on single spaces works because the line above collapsed all whitespace runs.
        // Punctuation is trimmed only for the test, so a dropped filler also loses its attached
        // mark, and a token made only of punctuation is dropped too. matches() needs the whole
        // core to be a filler, so a word that merely contains one stays.
        val cleanWords = text.split(' ').filter { word ->
            val core = word.trim { it in ",\u0964.?!" }
            core.isNotEmpty() && !IGNORED_TOKENS.matches(core)
        }
        // If every word was dropped, the collapsed text is kept instead of returning empty, so
        // input made only of fillers survives.
        text = (if (cleanWords.isNotEmpty()) cleanWords.joinToString(" ") else text).trim()

        // Step 3: join a verb and a separate negation word into the standard negative form
        if (mode == ModeType.REFINE) {
            // The lookahead needs the negation word to end at whitespace, a comma, a sentence mark
            // or the text end. A longer word that starts with the same letters is left alone.
            text = Pattern.compile("\\b\u09aa\u09be\u09a0\u09be\u09df\\s+\u09a8\u09be\u0987(?=\\s|[\u0964,?!]|$)").matcher(text)
                .replaceAll("\u09aa\u09be\u09a0\u09be\u09af\u09bc\u09a8\u09bf")
            // Same rule for a second verb form, which has its own fixed replacement.
            text = Pattern.compile("\\b\u099c\u09be\u09a8\u09be\u09df\\s+\u09a8\u09be\u0987(?=\\s|[\u0964,?!]|$)").matcher(text)
                .replaceAll("\u099c\u09be\u09a8\u09be\u09af\u09bc\u09a8\u09bf")

            // Common verbs followed by a separate negation word
            val completeVerbs = Pattern.compile(
                "(?<=^|\\s)(\u0995\u09b0\u09bf|\u09ac\u09b2\u09bf|\u09a6\u09c7\u0996\u09bf|\u09b6\u09c1\u09a8\u09bf|\u09ac\u09c1\u099d\u09bf|\u099c\u09be\u09a8\u09bf|\u09ad\u09be\u09ac\u09bf|\u09aa\u09be\u09b0\u09bf|\u09aa\u09be\u0987|\u099a\u09be\u0987|\u09af\u09be\u0987|\u0996\u09be\u0987|\u09a6\u09bf\u0987|\u09a8\u09bf\u0987|\u0986\u09b8\u09bf|" +
                        "\u09aa\u09be\u09a0\u09be\u0987|\u09ac\u09be\u09a8\u09be\u0987|\u099c\u09be\u09a8\u09be\u0987|\u09b0\u09be\u0996\u09bf|\u09a5\u09be\u0995\u09bf|\u09a7\u09b0\u09bf|\u09aa\u09dc\u09bf|\u09b2\u09bf\u0996\u09bf|\u0995\u09bf\u09a8\u09bf|\u0996\u09c1\u0981\u099c\u09bf|\u099a\u09b2\u09bf)" +
                        "\\s+\u09a8\u09be\u0987(?=\\s|[\u0964,?!]|$)"
            )
            // The lookbehind needs the verb to start at the text start or after whitespace. The
            // replacement keeps group 1, drops the whitespace and the negation word, and appends a
            // fixed suffix. So "VERB NEG," becomes VERB plus the suffix, followed by ",".
            text = completeVerbs.matcher(text).replaceAll("$1\u09a8\u09bf")
        }

        // Strip leading greetings, then add terminal punctuation
        val greetingMatcher = GREETING_PATTERN.matcher(text)
        // Group 1 is always zero-width, so each match, a greeting plus its trailing whitespace, is
        // replaced by nothing.
        text = greetingMatcher.replaceAll { it.group(1)!! }

        val lastChar = text.lastOrNull()
        // A text that already ends in a sentence mark, period, question mark or exclamation mark
        // is left as it is. Any other ending, including a comma, gets a mark.
        if (lastChar != null && lastChar !in "\u0964.?!") {
            val hasBengali = BN_CHAR.matcher(text).find()
            val isQuestionData = QUESTION_PATTERN.matcher(text).find()
            // A question word takes priority over script, so mixed text that contains one gets
            // "?". Other text with any Bengali character gets the non-Latin mark. Text with no
            // Bengali character, such as fully replaced English, gets ".".
            val punc = when { isQuestionData -> "?" ; hasBengali -> "\u0964"; else -> "." }
            text = text + punc
        }
        // Collapses any whitespace runs left by the earlier rewrites and trims the result.
        text = Pattern.compile("\\s{2,}").matcher(text).replaceAll(" ").trim()
        return text
    }
}
