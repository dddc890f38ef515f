/*
 * Turns one recognized utterance into a CommandResult. If the whole trimmed utterance is a command
 * phrase, parse returns at once with empty text. A command phrase at the end of longer speech is
 * cut off instead and recorded as a flag. Cutting runs in a fixed order (stop, send, delete
 * sentence, delete word), so each later check sees only what the earlier ones left. The remaining
 * text then has its spoken punctuation and break words replaced by symbols and its spacing
 * normalized. The object keeps no state between calls.
 */
package app.voice

import java.util.regex.Pattern

object VoiceCommandParser {
    /**
     * Linked sets keep insertion order, so the loops below try phrases in the listed order and
     * stop at the first one that matches.
     */
    val stopRecordingCommands = linkedSetOf("রেকর্ডিং বন্ধ", "রেকর্ডিং বন্ধ করুন", "stop recording")
    val deleteWordCommands = linkedSetOf("শেষ শব্দ মুছুন", "মুছে ফেলো", "delete last word")
    val deleteSentenceCommands = linkedSetOf("শেষ বাক্য মুছো", "শেষ বাক্য মুছুন", "delete last sentence")
    val clearAllCommands = linkedSetOf("সব মুছুন", "সব মুছো", "clear all")
    val undoCommands = linkedSetOf(
        "আনডু",
        "\u09aa\u09c2\u09b0\u09cd\u09ac\u09be\u09ac\u09b8\u09cd\u09a5\u09be\u09df \u09ab\u09c7\u09b0\u09be\u09a8",
        "undo"
    )
    val sendCommands = linkedSetOf(
        "পাঠাও",
        "\u09aa\u09be\u09a0\u09bf\u09df\u09c7 \u09a6\u09be\u0993",
        "সেন্ড করো",
        "send message"
    )

    /**
     * Pairs each spoken phrase with its description for display. parse never reads this list, so
     * editing it does not change what is recognized.
     */
    val helpEntries = listOf(
        "নতুন লাইন / new line" to "নতুন লাইনে যাবে",
        "নতুন অনুচ্ছেদ / প্যারাগ্রাফ" to "নতুন অনুচ্ছেদ তৈরি করবে",
        "কমা / কমা দাও" to "কমা (,) বসাবে",
        "\u09a6\u09be\u0981\u09a1\u09bc\u09bf / \u09a6\u09be\u0981\u09a1\u09bc\u09bf \u09a6\u09be\u0993 / \u09ab\u09c1\u09b2\u09b8\u09cd\u099f\u09aa" to "\u09a6\u09be\u0981\u09dc\u09bf (\u0964) \u09ac\u09b8\u09be\u09ac\u09c7",
        "প্রশ্নবোধক চিহ্ন" to "প্রশ্নবোধক চিহ্ন (?) বসাবে",
        "মুছে ফেলো / শেষ শব্দ মুছুন" to "শেষ শব্দটি মুছে দেবে",
        "শেষ বাক্য মুছো" to "শেষ বাক্য মুছবে",
        "আনডু / undo" to "সর্বশেষ পরিবর্তন ফেরাও",
        "সব মুছুন / clear all" to "বাক্সের সব লেখা মুছবে",
        "পাঠাও / রেকর্ডিং বন্ধ" to "মেসেজ পাঠাবে বা রেকর্ডিং থামাবে"
    )

    fun parse(raw: String, commandsEnabled: Boolean): CommandResult {
        // When commands are disabled or the input is blank, the raw string comes back untouched,
        // not even trimmed.
        if (!commandsEnabled || raw.isBlank()) {
            return CommandResult(raw)
        }

        var text = raw.trim()
        var shouldStop = false
        var deleteWord: String? = null
        var deleteSentence = false
        var send = false

        // These three checks fire only when the whole trimmed utterance equals a phrase, ignoring
        // case. Of these three sets, only the delete-sentence phrases are handled again later as a
        // trailing suffix.
        if (clearAllCommands.any { text.equals(it, ignoreCase = true) }) {
            return CommandResult(text = "", clearAll = true)
        }
        if (undoCommands.any { text.equals(it, ignoreCase = true) }) {
            return CommandResult(text = "", undo = true)
        }
        if (deleteSentenceCommands.any { text.equals(it, ignoreCase = true) }) {
            return CommandResult(text = "", deleteSentence = true)
        }

        for (command in stopRecordingCommands) {
            if (text.equals(command, ignoreCase = true)) {
                return CommandResult(text = "", stopRecording = true)
            }
            // The leading space means the phrase must stand as a separate trailing word group.
            // "hello stop recording" becomes "hello" with shouldStop set, while "xstop recording"
            // is left alone.
            if (text.endsWith(" $command", ignoreCase = true)) {
                // The match ignored only case, so the phrase's length is exactly what must be
                // dropped. trimEnd then removes the space before it.
                text = text.dropLast(command.length).trimEnd()
                shouldStop = true
                break
            }
        }

        // This runs after the stop check, so "hi send message stop recording" first loses the stop
        // phrase, then the send phrase, leaving "hi" with both flags set. An exact send phrase
        // also sets stopRecording.
        for (command in sendCommands) {
            if (text.equals(command, ignoreCase = true)) {
                return CommandResult(text = "", stopRecording = true, send = true)
            }
            if (text.endsWith(" $command", ignoreCase = true)) {
                text = text.dropLast(command.length).trimEnd()
                send = true
                break
            }
        }

        for (command in deleteSentenceCommands) {
            if (text.endsWith(" $command", ignoreCase = true)) {
                text = text.dropLast(command.length).trimEnd()
                deleteSentence = true
                break
            }
        }

        // This is the last suffix check, so the word it removes is the one spoken just before the
        // command, after any other trailing commands were already cut off.
        for (command in deleteWordCommands) {
            if (text.equals(command, ignoreCase = true)) {
                val words = "".trimEnd().split(Regex("\\s+")).filter { it.isNotEmpty() }
                // No spoken word precedes the phrase, so deleteWord is empty: the word to delete
                // is the last one before the target's cursor.
                return CommandResult(
                    text = "",
                    stopRecording = shouldStop,
                    deleteWord = words.lastOrNull().orEmpty(),
                    deleteSentence = deleteSentence,
                    send = send
                )
            }
            if (text.endsWith(" $command", ignoreCase = true)) {
                // Example: "ami bhat delete last word" leaves removed = "ami bhat" and lastSpace =
                // 3, giving deleteWord "bhat" and text "ami". Only ' ' separates words here, so
                // tabs and newlines do not split words.
                val removed = text.dropLast(command.length).trimEnd()
                val lastSpace = removed.lastIndexOf(' ')
                if (lastSpace >= 0) {
                    deleteWord = removed.substring(lastSpace + 1)
                    text = removed.substring(0, lastSpace)
                } else if (removed.isNotEmpty()) {
                    deleteWord = removed
                    text = ""
                }
                break
            }
        }

        // The two rules anchored with $ touch only a phrase at the very end of the text. They also
        // remove the whitespace before it, so the symbol attaches to the previous word.
        text = Pattern.compile("(?:^|\\s+)(?:\u09a6\u09be\u0981\u09a1\u09bc\u09bf \u09a6\u09be\u0993|\u09a6\u09be\u09dc\u09bf \u09a6\u09be\u0993|\u09a6\u09be\u09a1\u09bc\u09bf \u09a6\u09be\u0993)$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("।")
        text = Pattern.compile("(?:^|\\s+)(?:কমা দাও)$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll(",")
        // The letter lookarounds act as word boundaries that also work for Bengali script, so a
        // phrase inside a longer word is not replaced.
        text = Pattern.compile("(?<!\\p{L})(?:নতুন প্যারাগ্রাফ|নতুন অনুচ্ছেদ|new paragraph)(?!\\p{L})", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("\n\n")
        text = Pattern.compile("(?<!\\p{L})(?:নতুন লাইন|new line)(?!\\p{L})", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("\n")
        text = Pattern.compile("(?<!\\p{L})(?:প্রশ্নবোধক চিহ্ন|প্রশ্নবোধক|question mark)(?!\\p{L})", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("? ")
        text = Pattern.compile("(?<!\\p{L})(?:\u09a6\u09be\u0981\u09a1\u09bc\u09bf|\u09a6\u09be\u09dc\u09bf|\u09a6\u09be\u09a1\u09bc\u09bf|\u09ab\u09c1\u09b2\u09b8\u09cd\u099f\u09aa|full stop)(?!\\p{L})(?!\\s+\u09a6\u09be\u0993)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("। ")
        // A mark word followed by the listed verb is skipped here. The pair becomes a symbol only
        // when it ends the text, through the $ rules above; in mid-text it stays as spoken.
        text = Pattern.compile("(?<!\\p{L})(?:কমা|comma)(?!\\p{L})(?!\\s+দাও)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll(", ")
        // Pulls punctuation left onto the preceding word, so "ami , tumi" becomes "ami, tumi".
        text = Pattern.compile("\\s+([,।?])").matcher(text).replaceAll("$1")
        text = Pattern.compile(" *\\n *").matcher(text).replaceAll("\n")
        // trim also strips newlines at the ends, so a line or paragraph break spoken as the last
        // thing leaves no break in the output.
        text = Pattern.compile(" {2,}").matcher(text).replaceAll(" ").trim()

        // The flags collected while cutting suffixes travel with the cleaned text so the caller
        // can apply them.
        return CommandResult(
            text = text,
            stopRecording = shouldStop,
            deleteWord = deleteWord,
            deleteSentence = deleteSentence,
            send = send
        )
    }
}
