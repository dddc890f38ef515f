/*
 * Library code that was merged into SearchSuggestionsKt: Compose icon caches with the material Lock
 * icon, and foundation's pointer-gesture helpers (await a settled event, mouse selection with tap
 * counting, touch selection's first press, the mouse-pointer test). No app code reaches it; the
 * real libraries serve these. Kept here unchanged, out of the build (pom excluded.sources).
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

