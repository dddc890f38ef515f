/*
 * The branches of KeyboardEventHandler that copy Compose internals (kind 9 an error reporter, 10 a listener
 * registration on the input view, 11 a focus move through FocusFinder, else TextFieldKeyInput's key handling),
 * moved here unchanged from its invoke. No app code reaches them; left out of the build (pom excluded.sources).
 */
package app.ui

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import app.coroutines.ErrorReporter
import app.collections.ListUtils
import app.commands.KeyCommandAction
import app.edit.EditSession
import app.focus.FocusUtils
import app.focus.MoveDirection
import app.geometry.GeometryUtils
import app.ime.KeyboardUtils
import app.match.TypeMatcher
import app.math.MathUtils
import app.range.RangeUtils
import app.text.EditorValue
import app.text.InsertTextCommand
import core.KeyEventWrapper
import core.KeyEvents
import app.prefs.AppSettings
import app.ime.InputProcessor
import app.view.InputView
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

private fun KeyboardEventHandler.libraryBranches(p1: Any?): Any? {
        return when (kind) {
            9 -> { val e = p1 as Throwable; (receiver as ErrorReporter).report(e); Unit }
            // The membership check stops the same callback object from being registered twice.
            10 -> { val e = p1 as () -> Unit; with(receiver as InputView) { if (e !in callbacks) callbacks.add(e) }; Unit }
            11 -> {
                val direction = (p1 as MoveDirection).value
                val view = receiver as InputView
                var moved = false
                // Directions 7 and 8 are not passed to the platform focus search
                if (!MoveDirection.isSame(direction, 7) && !MoveDirection.isSame(direction, 8)) {
                    // A direction with no platform equivalent throws instead of returning false.
                    val androidDirection: Int = FocusUtils.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = view.focusedBounds()
                    val rect: Rect? = if (bounds != null) GeometryUtils.toAndroidRect(bounds) else null
                    val finder = FocusFinder.getInstance()
                    // With no focused bounds, the search starts from the currently focused child;
                    // otherwise it starts from the rectangle, which is also passed on to the focus
                    // request.
                    val next: View? = if (rect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, rect, androidDirection)
                    }
                    if (next != null) {
                        moved = FocusUtils.requestFocus(next, androidDirection, rect)
                    }
                }
                // Stays false when the direction is skipped, no next view is found, or the focus
                // request fails.
                moved
            }
            else -> {
                val event: KeyEvent = (p1 as KeyEventWrapper).event
                val processor = receiver as InputProcessor
                var accepted = true
                val command: InsertTextCommand?
                if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeyState = processor.deadKeyState
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // A combining accent is kept and merged with the next typed character
                        deadKeyState.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val pending = deadKeyState.pendingDeadChar
                        if (pending != null) {
                            deadKeyState.pendingDeadChar = null
                            // getDeadChar returns 0 when the accent cannot combine, and then the
                            // typed character is inserted alone and the accent is dropped; a
                            // pending acute followed by e gives é.
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so the text can be two chars long.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        InsertTextCommand(text, 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                val cursorState = processor.cursorState
                val editable = processor.editable
                var handled = false
                if (command != null) {
                    if (editable) {
                        processor.applyCommands(ListUtils.single(command))
                        cursorState.cached = null
                    } else {
                        // A typed character on a read-only field leaves the key unhandled so it
                        // can propagate.
                        accepted = false
                    }
                    handled = accepted
                } else if (TypeMatcher.matches(KeyEvents.typeOf(event), 2)) {
                    val keyCommand = processor.keyMapping.commandFor(event)
                    if (keyCommand != 0) {
                        // Commands that change the text only run when the field is editable
                        val editsText = when (keyCommand) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // Starts true; the action may clear it to report the key as not
                            // consumed.
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            val action = KeyCommandAction(keyCommand, processor, consumed)
                            val snapshot = processor.stateSource.snapshot()
                            val value = processor.value
                            val offsetMapping = processor.offsetMapping
                            // The session starts from the current value, offset mapping, state
                            // snapshot and cursor state, and the action edits it in place.
                            val session = EditSession(value, offsetMapping, snapshot, cursorState)
                            action.invoke(session)
                            // A new value is published only when the selection or text differs, so
                            // commands that change nothing trigger no callback.
                            if (!RangeUtils.isSame(session.selection, value.selection) || session.text != value.text) {
                                val selection = session.selection
                                val newValue = EditorValue.copyOf(value, session.text, selection, 4)
                                processor.onValueChange.invoke(newValue)
                            }
                            // The tracker is flagged after every command that runs, whether or not
                            // the value changed.
                            processor.changeTracker?.changed = true
                            handled = consumed.element
                        }
                    }
                }
                // False for unmapped events, for text-editing commands on a read-only field, and
                // when the action clears consumed.
                handled
            }
        }
}
