/*
 * Builds keyboard suggestion lists from typed text, turns text into a phonetic key through pattern
 * rewrite rules, lazily builds a cached lock icon, and handles pointer gestures for tap counting
 * and press tracking. getSuggestions merges an exact map lookup, the phonetic key,
 * frequency-ranked prefix matches from a sorted key list, prefix-matched map values and the raw
 * text, dropping duplicates while keeping order. toPhoneticKey scans left to right and applies the
 * first rule whose pattern matches, picking a replacement by context conditions. The gesture
 * functions read events from an AwaitPointerEventScope and consume changes once a tracked pointer
 * completes.
 */
package app.ime

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException

/**
 * Icon caches start null; getLockIcon fills lockIcon on its first call and returns the same
 * instance afterward.
 */
var outlineIcon: ImageVector? = null
var filledIcon: ImageVector? = null
var lockIcon: ImageVector? = null
var searchIcon: ImageVector? = null
var helpIcon: ImageVector? = null

/**
 * Keeps suspending on Main-pass events until one event's changes all satisfy the predicate, then
 * returns that event; there is no limit on how many events it waits through.
 */
suspend fun awaitSettled(session: AwaitPointerEventScope): PointerEvent {
    var snapshot = session.awaitPointerEvent(PointerEventPass.Main)
    while (!snapshot.changes.all { i0.p_2.a(it) }) {
        snapshot = session.awaitPointerEvent(PointerEventPass.Main)
    }
    return snapshot
}

suspend fun processSuggestion(
    session: AwaitPointerEventScope,
    callback: B2.C_2,
    state: B2.N_2,
    list: PointerEvent,
) {
    val head = list.changes[0]
    val prev = state.d
    // The tap count restarts at 1 when there is no earlier press, the gap reached the double-tap
    // timeout, or the press moved at least touch slop away, with slop scaled for mouse pointers.
    // For example, two presses 100 ms apart within slop raise the count from 1 to 2.
    if (prev == null || head.uptimeMillis - prev.uptimeMillis >= state.c.doubleTapTimeoutMillis || (prev.position - head.position).getDistance() >= run { val th = state.c.touchSlop; if (prev.type == PointerType.Mouse) th * o.B_2.a else th }) {
        state.b = 1
    } else {
        state.b += 1
    }
    // This press is stored so the next call can compare its time and position.
    state.d = head

    // One press picks the first mode, two the second, and three or more the third.
    val mode = when (state.b) {
        1 -> y.n_2.d
        2 -> y.n_2.e
        else -> y.n_2.f
    }

    val t = head.position
    val client = callback.b
    // Returns without consuming anything when client.h() is false, the text from client.j() is
    // empty, or client.d?.d() yields null.
    if (!client.h() || client.j().a.a.length == 0 || client.d?.d() == null) return
    client.j?.a(V.i_2.e)
    client.m = t
    client.r = -1
    client.f(true)
    callback.z(client.j(), client.m, true, mode)

    // Consume the release once the drag ended with the pointer going up
    if (o.B_2.c(session, head.id, p0.O_2(13, callback, mode))) {
        for (item in session.currentEvent.changes) {
            if (i0.p_2.b(item)) {
                item.consume()
            }
        }
    }
}

/**
 * If the next result stays within touch slop of the first down, its position goes to sink. The
 * call then either consumes the matching changes and calls sink.a(), or calls onCancel.
 */
suspend fun collectUntilMatched(session: AwaitPointerEventScope, sink: u.b0_2, list: PointerEvent) {
    try {
        val head = list.changes.first()
        val second = o.B_2.b(session, head.id) ?: return
        val after = second.position
        val window = session.viewConfiguration
        val threshold = if (head.type == PointerType.Mouse) window.touchSlop * o.B_2.a else window.touchSlop
        // A move of at least slop leaves without any sink call.
        if ((head.position - after).getDistance() >= threshold) return
        sink.c(after)
        if (o.B_2.c(session, second.id, u.W_2(sink, 1))) {
            for (item in session.currentEvent.changes) {
                if (i0.p_2.b(item)) {
                    item.consume()
                }
            }
            sink.a()
        } else {
            sink.onCancel()
        }
    } catch (cancelled: CancellationException) {
        sink.onCancel()
        // Rethrowing after onCancel keeps coroutine cancellation propagating.
        throw cancelled
    }
}

/**
 * Returns at most five distinct strings in priority order: exact map hit, phonetic key, up to four
 * ranked phonetic matches, values whose keys start with the lowercased input, then the raw input.
 * Blank input gives an empty list, and once five slots fill, later sources such as the raw input
 * are dropped.
 */
fun getSuggestions(rawInput: String): List<String> {
    if (rawInput.isBlank()) {
        return emptyList()
    }

    var phoneticCandidates = emptyList<String>()
    val phonetic = toPhoneticKey(rawInput)
    val key = rawInput.lowercase()
    val hardcoded = GeminiResponses.map[key]
    // Every map entry is checked against the lowercased input, so the cost grows with the map's
    // size.
    val displayList = GeminiResponses.map.entries.asSequence()
        .filter { it.key.startsWith(key) }
        .map { it.value }
        .toList()

    if (!phonetic.isBlank()) {
        val ranked: List<Pair<String, Int>> = if (phonetic.isBlank() || !ChoiceKeys.ready || ChoiceKeys.keys.isEmpty()) {
            emptyList()
        } else {
            val keys = ChoiceKeys.keys
            val freqs = ChoiceKeys.freq
            // binarySearch needs keys sorted; a miss returns minus the insertion point minus one,
            // turned back into the insertion point, the first key that could share the prefix. For
            // example, -3 becomes 2. freq must line up with keys by index.
            var index = keys.binarySearch(phonetic).let { if (it >= 0) it else -(it + 1) }
            val collected = ArrayList<Pair<String, Int>>(24)
            var scanned = 0
            // Walks the contiguous run of prefix matches, stopping at the first non-match or after
            // 250 entries; only entries scanned this way are ranked.
            while (index < keys.size && scanned < 250) {
                val entry = keys[index]
                if (!entry.startsWith(phonetic)) break
                collected.add(Pair(entry, freqs[index]))
                scanned += 1
                index += 1
            }
            if (collected.isEmpty()) {
                emptyList()
            } else {
                // Highest frequency first; the sort is stable, so equal frequencies keep their key
                // order.
                if (collected.size > 1) collected.sortWith(compareByDescending { it.second })
                collected.take(4)
            }
        }

        phoneticCandidates = ranked.map { it.first }
    }

    // LinkedHashSet keeps first-insertion order and ignores repeats, so a string keeps its
    // earliest slot.
    val unique = LinkedHashSet<String>()
    if (!hardcoded.isNullOrBlank()) { unique.add(hardcoded) }
    if (phonetic.isNotBlank()) { unique.add(phonetic) }

    unique.addAll(phoneticCandidates)
    unique.addAll(displayList)
    unique.add(rawInput)

    return unique.toList().take(5)
}

fun getLockIcon(): ImageVector {
    val cached = lockIcon
    if (cached != null) {
        return cached
    }
    lockIcon = ImageVector.Builder(
        name = "Filled.Lock",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).path(
        fill = SolidColor(Color.Black),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        pathFillType = PathFillType.NonZero,
    ) {
        moveTo(18.0f, 8.0f)
        horizontalLineToRelative(-1.0f)
        lineTo(17.0f, 6.0f)
        curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
        reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
        verticalLineToRelative(2.0f)
        lineTo(6.0f, 8.0f)
        curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        verticalLineToRelative(10.0f)
        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(12.0f)
        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        lineTo(20.0f, 10.0f)
        curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        close()
        moveTo(12.0f, 17.0f)
        curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
        reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
        reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
        reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
        close()
        moveTo(15.1f, 8.0f)
        lineTo(8.9f, 8.0f)
        lineTo(8.9f, 6.0f)
        curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
        curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
        verticalLineToRelative(2.0f)
        close()
    }.build()
    return lockIcon!!
}

/**
 * True only when every change comes from a mouse; an event with no changes also gives true.
 */
fun allSuggestionsFinished(list: PointerEvent): Boolean {
    return list.changes.all { it.type == PointerType.Mouse }
}

/**
 * At each position the first rule in list order whose pattern matches exactly wins, so rule order
 * settles overlaps; characters matching no rule are copied one at a time.
 */
fun toPhoneticKey(input: String): String {
    if (input.isEmpty()) {
        return ""
    }

    var index = 0
    // Characters are lowercased unless their lowercase form is in the listed set, where the
    // original case is kept. For example, "A" becomes "a" while "T" stays "T".
    val source = input.map { character ->
        val letter = character.lowercaseChar()
        if ("oiudgjnrstyz".contains(letter)) character else letter
    }.joinToString("")

    val output = StringBuilder()
    while (index < source.length) {
        var matchedRule: RewriteRule? = null
        for (rule in GeminiResponses.rules) {
            val step = rule.pattern.length
            if (index + step <= source.length && source.regionMatches(index, rule.pattern, 0, step, ignoreCase = false)) {
                matchedRule = rule
                break
            }
        }

        if (matchedRule == null) {
            output.append(source[index])
            index += 1
            continue
        }

        // end is just past the match; suffix conditions look at end, all others at index - 1.
        val end = index + matchedRule.pattern.length
        var selected: RewriteCandidate? = null
        // The first candidate with no conditions, or with all conditions holding, is taken; if
        // none qualifies, the rule's own replacement is used.
        for (candidate in matchedRule.candidates) {
            if (candidate.conditions.isEmpty()) {
                selected = candidate
                break
            }

            // A condition kind prefixed with "!" is negated
            if (candidate.conditions.all { condition ->
                    val negate = condition.kind.startsWith("!")
                    val kind = condition.kind.removePrefix("!")
                    val location = if (condition.type == "suffix") end else index - 1
                    // A location outside the string makes consonant and vowel fail and punctuation
                    // succeed.
                    val valid = location in source.indices
                    val hit = when (kind) {
                        "exact" -> {
                            // Suffix conditions compare the text just after the match and others
                            // the text just before it; a range running off the string fails.
                            val range = if (condition.type == "suffix") {
                                Pair(end, end + condition.value.length)
                            } else {
                                Pair(index - condition.value.length, index)
                            }
                            if (range.first >= 0 && range.second <= source.length) {
                                source.substring(range.first, range.second) == condition.value
                            } else {
                                false
                            }
                        }
                        "consonant" -> valid && "bcdfghjklmnpqrstvwxyz".indexOf(source[location].lowercaseChar()) != -1
                        "vowel" -> valid && "aeiou".indexOf(source[location].lowercaseChar()) != -1
                        "punctuation" -> !valid || run {
                            val char = source[location].lowercaseChar()
                            "aeiou".indexOf(char) == -1 && "bcdfghjklmnpqrstvwxyz".indexOf(char) == -1
                        }
                        else -> true
                    }
                    if (negate) !hit else hit
                }
            ) {
                selected = candidate
                break
            }
        }

        output.append(selected?.replacement ?: matchedRule.replacement)
        // Jumping past the whole pattern means matched characters are never rescanned.
        index = end
    }

    return output.toString()
}
