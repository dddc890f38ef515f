/*
 * The phonetic data getSuggestions and toPhoneticKey read: whole typed words whose Bengali spelling
 * the letter rules miss (map), and the letter rules themselves (rules), Latin letters to Bengali.
 * A vowel right after a consonant becomes its sign (k + i = কি), elsewhere the full letter (i = ই);
 * "o" after a consonant is the inherent vowel and adds nothing. Longer patterns come first, since
 * the first matching rule wins. Case matters only for the letters toPhoneticKey keeps (T = ট, t = ত).
 */
package app.ime

object GeminiResponses {
    val map: Map<String, String> = mapOf(
        "bhalo" to "ভালো", "valo" to "ভালো", "bhalobasha" to "ভালোবাসা", "dhonnobad" to "ধন্যবাদ",
        "thik" to "ঠিক", "accha" to "আচ্ছা", "kothay" to "কোথায়", "dhaka" to "ঢাকা", "bondhu" to "বন্ধু",
        "kintu" to "কিন্তু", "shob" to "সব", "shobai" to "সবাই", "sundor" to "সুন্দর", "shomoy" to "সময়",
        "hae" to "হ্যাঁ", "korbo" to "করব", "shotti" to "সত্যি",
    )

    private val afterConsonant = listOf(RewriteCondition("!consonant", "prefix"))

    /** A consonant or sign: always the same replacement. */
    private fun letter(pattern: String, bengali: String) = RewriteRule(bengali, emptyList<RewriteCandidate>(), pattern)

    /** A vowel: its sign after a consonant (the rule's replacement), the full letter elsewhere. */
    private fun vowel(pattern: String, sign: String, full: String) =
        RewriteRule(sign, listOf(RewriteCandidate(afterConsonant, full)), pattern)

    val rules: List<RewriteRule> = listOf(
        vowel("rri", "ৃ", "ঋ"), vowel("OI", "ৈ", "ঐ"), vowel("OU", "ৌ", "ঔ"),
        vowel("ee", "ী", "ঈ"), vowel("oo", "ু", "উ"),
        letter("kh", "খ"), letter("gh", "ঘ"), letter("Ng", "ঙ"), letter("NG", "ঞ"), letter("ch", "ছ"),
        letter("jh", "ঝ"), letter("Th", "ঠ"), letter("Dh", "ঢ"), letter("th", "থ"), letter("dh", "ধ"),
        letter("ph", "ফ"), letter("bh", "ভ"), letter("Sh", "ষ"), letter("sh", "শ"), letter("Rh", "ঢ়"),
        letter("ng", "ং"),
        vowel("a", "া", "আ"), vowel("i", "ি", "ই"), vowel("I", "ী", "ঈ"), vowel("u", "ু", "উ"),
        vowel("U", "ূ", "ঊ"), vowel("e", "ে", "এ"), vowel("O", "ো", "ও"), vowel("o", "", "অ"),
        letter("k", "ক"), letter("q", "ক"), letter("g", "গ"), letter("c", "চ"), letter("j", "জ"),
        letter("J", "জ"), letter("T", "ট"), letter("D", "ড"), letter("N", "ণ"), letter("t", "ত"),
        letter("d", "দ"), letter("n", "ন"), letter("p", "প"), letter("f", "ফ"), letter("b", "ব"),
        letter("v", "ভ"), letter("m", "ম"), letter("z", "য"), letter("Z", "য"), letter("y", "য়"),
        letter("Y", "য়"), letter("r", "র"), letter("R", "ড়"), letter("l", "ল"), letter("S", "শ"),
        letter("s", "স"), letter("h", "হ"), letter("x", "ক্স"), letter("w", "ও"), letter(":", "ঃ"),
        letter("^", "ঁ"), letter(".", "।"),
        letter("0", "০"), letter("1", "১"), letter("2", "২"), letter("3", "৩"), letter("4", "৪"),
        letter("5", "৫"), letter("6", "৬"), letter("7", "৭"), letter("8", "৮"), letter("9", "৯"),
    )
}

/** The word list getSuggestions ranks from: BigramModel's sorted words with their frequencies. */
object ChoiceKeys {
    val ready: Boolean get() = BigramModel.loaded
    val keys: Array<String> get() = BigramModel.words
    val freq: IntArray get() = BigramModel.frequencies
}
