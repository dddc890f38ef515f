/*
 * Turns the current ImeOptions and text value into EditorInfo settings and creates a ServiceKey
 * connection for the input method. Callers assign textFieldValue, imeOptions and the optional text
 * state, selection controller and toolbar before calling createInputConnection, which reads them
 * at that moment. Each created connection is recorded weakly in sessions. The CursorAnchorUpdater
 * is built from the same editor state and view holder passed to this class.
 */
package app.ime.input

import android.graphics.Rect
import android.text.InputType
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import compat.ImeCompat
import editorcompat.CharUtils
import features.FeatureFlags
import java.lang.ref.WeakReference
import platform.TextToolbar
import selection.SelectionController
import textinput.CapitalizationFlags
import textinput.ImeActionFlags
import textinput.ImeOptions
import textinput.KeyboardTypeFlags
import textinput.SelectionState
import text.layout.TextRangeUtil
import textstate.ImeTextState

class InputConnectionFactory(
    val view: View,
    editorState: EditorStateHolder,
    val inputViewHolder: InputViewHolder
) {
    /**
     * Starts as empty text with a zero selection, which is what a connection receives if nothing
     * is assigned first.
     */
    var textFieldValue: SelectionState = SelectionState("", TextRangeUtil.Zero)
    var imeOptions: ImeOptions = ImeOptions.Default
    var onEditCommand = InputCallbacks.onEditCommand
    var onImeActionCallback = InputCallbacks.onImeAction
    /**
     * WeakReference lets a connection be garbage-collected even while it is still listed; every
     * createInputConnection call appends one entry.
     */
    val sessions = mutableListOf<WeakReference<ServiceKey>>()

    var imeTextState: ImeTextState? = null
    var selectionController: SelectionController? = null
    var textToolbar: TextToolbar? = null
    var visibleRect: Rect? = null

    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so a first access from two threads at
     * once could create two BaseInputConnection instances.
     */
    val lock = lazy(LazyThreadSafetyMode.NONE) { BaseInputConnection(view, false) }
    val cursorAnchorUpdater = CursorAnchorUpdater(editorState, inputViewHolder)


    fun createInputConnection(outAttrs: EditorInfo): ServiceKey {
        val textValue = textFieldValue
        val actualText = textValue.text.text
        val currentImeOptions = imeOptions

        // Branches are tested in order and the first contained action wins. If no branch matches,
        // createInputConnection throws IllegalStateException before building any connection.
        outAttrs.imeOptions = when {
            ImeActionFlags.contains(currentImeOptions.imeAction, 1) -> if (currentImeOptions.singleLine) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_UNSPECIFIED
            ImeActionFlags.contains(currentImeOptions.imeAction, 0) -> EditorInfo.IME_ACTION_NONE
            ImeActionFlags.contains(currentImeOptions.imeAction, 2) -> EditorInfo.IME_ACTION_GO
            ImeActionFlags.contains(currentImeOptions.imeAction, 6) -> EditorInfo.IME_ACTION_NEXT
            ImeActionFlags.contains(currentImeOptions.imeAction, 5) -> EditorInfo.IME_ACTION_PREVIOUS
            ImeActionFlags.contains(currentImeOptions.imeAction, 3) -> EditorInfo.IME_ACTION_SEARCH
            ImeActionFlags.contains(currentImeOptions.imeAction, 4) -> EditorInfo.IME_ACTION_SEND
            ImeActionFlags.contains(currentImeOptions.imeAction, 7) -> EditorInfo.IME_ACTION_DONE
            else -> throw IllegalStateException("invalid ImeAction")
        }

        HintLocalesApplier.apply(outAttrs, currentImeOptions.hintLocales)

        // The ASCII branch ORs IME_FLAG_FORCE_ASCII into imeOptions, so it must run after the
        // assignment above; running it earlier would let that assignment overwrite the flag.
        outAttrs.inputType = when {
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 1) -> InputType.TYPE_CLASS_TEXT
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 2) -> {
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
                InputType.TYPE_CLASS_TEXT // ASCII mode
            }
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 3) -> InputType.TYPE_CLASS_NUMBER
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 4) -> InputType.TYPE_CLASS_PHONE
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 5) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 6) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 7) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 8) -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 9) -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> throw IllegalStateException("Invalid Keyboard Type")
        }

        // For multi-line input, the action tested as 1 also gets IME_FLAG_NO_ENTER_ACTION, which
        // joins with the IME_ACTION_UNSPECIFIED chosen above when singleLine is false.
        if (!currentImeOptions.singleLine && (outAttrs.inputType and InputType.TYPE_CLASS_TEXT) == InputType.TYPE_CLASS_TEXT) {
            outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            if (ImeActionFlags.contains(currentImeOptions.imeAction, 1))
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }

        if ((outAttrs.inputType and InputType.TYPE_CLASS_TEXT) == InputType.TYPE_CLASS_TEXT) {
            // The first matching capitalization wins; with no match, inputType keeps its current
            // value.
            outAttrs.inputType = when {
                CapitalizationFlags.contains(currentImeOptions.capitalization, 1) -> outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                CapitalizationFlags.contains(currentImeOptions.capitalization, 2) -> outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                CapitalizationFlags.contains(currentImeOptions.capitalization, 3) -> outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                else -> outAttrs.inputType
            }
            if (currentImeOptions.autoCorrect) {
                outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }

        val initialSelection = textValue.selection
        // The input method receives the selection offsets and the whole text as surrounding text
        // starting at offset 0.
        outAttrs.initialSelStart = initialSelection.start
        outAttrs.initialSelEnd = initialSelection.end
        outAttrs.setInitialSurroundingSubText(actualText, 0)

        // IME_FLAG_NO_FULLSCREEN is added for every keyboard type and action.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Private IME options are turned on only when the feature flag is set and the keyboard
        // type is neither of the two types mapped to password variations above.
        if (FeatureFlags.enabled && !KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 7) && !KeyboardTypeFlags.contains(currentImeOptions.keyboardType, 8)) {
            CharUtils.setPrivateImeOptions(outAttrs, true)
            PrivacyFlags.apply(outAttrs)
        } else {
            CharUtils.setPrivateImeOptions(outAttrs, false)
        }

        // ImeCompat runs after every other setting, so any field it changes replaces the value
        // written earlier.
        if (ImeCompat.isConfigured()) {
            ImeCompat.get().applyTo(outAttrs)
        }

        // The lambda reads the onEditCommand property each time it runs, so assigning a new
        // callback later also affects connections already created.
        val connection = ServiceKey(
            initialValue = textFieldValue,
            onComposingFinished = { command -> onEditCommand(command) },
            autoCorrect = imeOptions.autoCorrect,
            textState = imeTextState,
            selectionController = selectionController,
            textToolbar = textToolbar
        )

        sessions.add(WeakReference(connection))

        return connection
    }
}
