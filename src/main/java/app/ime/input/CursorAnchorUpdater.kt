/*
 * Builds a CursorAnchorInfo for the input method from the latest text value, layout, offset
 * mapping, visible bounds and cursor rect, then sends it through the InputMethodManager. Callers
 * assign those five nullable fields and the show and include flags. sendCursorAnchorInfo reads
 * them and fills one reused builder with a matrix, the selection, an insertion marker and
 * composing-character bounds. On newer platforms it also adds text and editor bounds. It stops
 * early if any field is missing or the input method is not active for the view, and a completed
 * send clears pendingUpdate.
 */
package app.ime.input

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import app.errors.UiHelpers
import app.ime.KeyboardUtils
import geometry.FocusHost
import matrix.MatrixUtils
import matrix.setMatrixFromValues
import textinput.OffsetMapping
import textinput.SelectionState
import text.layout.TextLayout
import textlayout.UnitAction
import textstyle.TextRange

class CursorAnchorUpdater(
    val editorState: EditorStateHolder,
    val inputViewHolder: InputViewHolder
) {
    var monitorEnabled: Boolean = false
    var pendingUpdate: Boolean = false
    var showInsertionMarker: Boolean = false
    var showComposingText: Boolean = false
    var includeTextBounds: Boolean = false
    var includeEditorBounds: Boolean = false

    var textFieldValue: SelectionState? = null
    var textLayout: TextLayout? = null
    var offsetMapping: OffsetMapping? = null
    var visibleBounds: FocusHost? = null
    var cursorRect: FocusHost? = null

    val lock = Any()

    /**
     * The builder, the matrix values and the Matrix are kept across calls and overwritten on each
     * send, so each send must reset them before filling.
     */
    val anchorInfoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixUtils.createMatrixValues()
    val matrix = Matrix()

    fun sendCursorAnchorInfo() {
        val imm = inputViewHolder.inputMethodManager()
        val hostView = inputViewHolder.view
        // Each early return here leaves pendingUpdate unchanged, because only a completed send
        // clears it.
        if (!imm.isActive(hostView)) return
        val textValue = textFieldValue ?: return
        val currentOffsetMapping = offsetMapping ?: return
        val currentTextLayoutResult = textLayout ?: return
        val currentVisibleBounds = visibleBounds ?: return
        val currentCursorRect = cursorRect ?: return

        // The transform starts from the reset state. The layout's own transform is applied only
        // when a layout result exists and is attached; otherwise only the cursor-rect translation
        // below takes effect.
        MatrixUtils.reset(matrixValues)

        val layoutResult = editorState.node.layoutResult.value?.takeIf { it.isAttached }
        layoutResult?.applyMatrixTo(matrixValues)

        // Offsets the transform by the negated top-left corner of cursorRect. For example, a
        // cursorRect at (20, 100) shifts the matrix by (-20, -100).
        MatrixUtils.translate(-currentCursorRect.left, -currentCursorRect.top, 0f, matrixValues)
        matrix.setMatrixFromValues(matrixValues)

        val selection = textValue.selection
        val doInsert = showInsertionMarker
        val doCompose = showComposingText
        val includeText = includeTextBounds
        val includeEditor = includeEditorBounds

        val builder = anchorInfoBuilder
        // Clearing the builder drops the matrix, marker and character bounds of the previous send,
        // so no bounds from an earlier composition leak into this one.
        builder.reset()

        builder.setMatrix(matrix)
        builder.setSelectionRange(selection.extractStart, selection.extractEnd)

        // A negative selection start skips the marker entirely, and only the selection range and
        // the matrix are sent.
        if (doInsert && selection.extractStart >= 0) {
            val offset = selection.extractStart
            val line = currentOffsetMapping.toLine(offset)
            val lineBox = currentTextLayoutResult.getLineBox(line)
            // The layout width is packed into the upper 32 bits of the size.
            val layoutWidth = (currentTextLayoutResult.size shr 32).toInt().toFloat()
            // The marker x is the cursor's, clamped into the layout width. With a width of 400, a
            // cursor left of -3 becomes 0 and a left of 412 becomes 400.
            val left = KeyboardUtils.coerceInFloat(value = currentTextLayoutResult.getCursorRect(offset).left, minimumValue = 0f, maximumValue = layoutWidth)
            val topVisible = UiHelpers.rectContainsCheck(currentVisibleBounds, left, lineBox.top)
            val bottomVisible = UiHelpers.rectContainsCheck(currentVisibleBounds, left, lineBox.bottom)
            val isRtl = currentTextLayoutResult.getParagraphDirection(line) == TextRange.Rtl
            // The line's top and bottom points at x = left are tested against the visible bounds.
            // If both are inside, only the visible flag is set; if one is inside, both flags are
            // set; if neither is inside, only the invisible flag is set.
            var flags = if (topVisible || bottomVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0
            if (!topVisible || !bottomVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (isRtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }
            builder.setInsertionMarkerLocation(left, lineBox.top, lineBox.bottom, lineBox.bottom, flags)
        }

        if (doCompose) {
            val compositionRange = textValue.composition
            // A missing composition yields -1 for both ends, which fails the check below, so no
            // composing text or character bounds are sent.
            val compStart = compositionRange?.extractStart ?: -1
            val compEnd = compositionRange?.extractEnd ?: -1

            if (compStart >= 0 && compStart < compEnd) {
                val composingText = textValue.text.text.subSequence(compStart, compEnd)
                builder.setComposingText(compStart, composingText)

                val compStartLine = currentOffsetMapping.toLine(compStart)
                val compEndLine = currentOffsetMapping.toLine(compEnd)
                // The bounds array holds four floats (left, top, right, bottom) per line from the
                // start line through the end line, and fillCharacterBounds fills it for that packed
                // line range.
                val bounds = FloatArray((compEndLine - compStartLine + 1) * 4)
                currentTextLayoutResult.paragraphs.fillCharacterBounds(UnitAction.packRange(compStartLine, compEndLine), bounds)

                // Each character looks up the four-float slot of its own line. Characters on the
                // same line therefore all receive that line's box.
                for (i in compStart until compEnd) {
                    val line = currentOffsetMapping.toLine(i)
                    val offset = (line - compStartLine) * 4
                    val left = bounds[offset]
                    val top = bounds[offset + 1]
                    val right = bounds[offset + 2]
                    val bottom = bounds[offset + 3]
                    // Touching edges do not count as an overlap. With visible bounds (0, 0, 100,
                    // 50), a box whose left is 100 gets no visible flag.
                    val overlapsVisible = !(currentVisibleBounds.right <= left) &&
                            !(right <= currentVisibleBounds.left) &&
                            !(currentVisibleBounds.bottom <= top) &&
                            !(bottom <= currentVisibleBounds.top)
                    var charBoundsFlags = if (overlapsVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0
                    // The invisible flag is set when either the top-left or the bottom-right
                    // corner lies outside. A box (90, 10, 110, 30) against visible bounds (0, 0,
                    // 100, 50) overlaps, but its corner (110, 30) is outside, so it carries both
                    // flags.
                    if (!UiHelpers.rectContainsCheck(currentVisibleBounds, left, top) ||
                        !UiHelpers.rectContainsCheck(currentVisibleBounds, right, bottom)
                    ) {
                        charBoundsFlags = charBoundsFlags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    }
                    if (currentTextLayoutResult.getParagraphDirection(line) == TextRange.Rtl) {
                        charBoundsFlags = charBoundsFlags or CursorAnchorInfo.FLAG_IS_RTL
                    }
                    builder.addCharacterBounds(i, left, top, right, bottom, charBoundsFlags)
                }
            }
        }

        // Text bounds require API 33 and editor bounds require API 34, and each is also gated by
        // its own include flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeText) {
            Api33Helper.addTextBounds(builder, currentCursorRect)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && includeEditor) {
            Api34Helper.addEditorBounds(builder, currentTextLayoutResult, currentVisibleBounds)
        }

        val anchorInfo = builder.build()
        inputViewHolder.inputMethodManager().updateCursorAnchorInfo(hostView, anchorInfo)
        // Cleared only after updateCursorAnchorInfo returns, so an exception while building leaves
        // the update marked pending.
        pendingUpdate = false
    }
}
