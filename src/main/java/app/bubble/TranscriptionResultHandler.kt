/*
 * Applies a transcription result to the pad's editor. On success the earlier text goes to history,
 * and then the result replaces the captured selection range in replace mode. Otherwise it becomes
 * the whole text with the cursor at the end. The header text is reset on both outcomes, and a
 * failure only shows userMessageBn as a toast.
 */
package app.bubble

import app.bengali.Failure
import app.bengali.GeminiResult
import app.bengali.Success
import app.common.ComposeFunction1

class TranscriptionResultHandler(
    val owner: FloatingPad,
    val replaceMode: Boolean,
    val selectionEnd: Int,
    val selectionStart: Int
) : ComposeFunction1 {

    override fun invoke(result: Any?) {
        when (val res = result as GeminiResult) {
            is Success -> {
                val edit = owner.editor ?: return
                owner.pushHistory(edit.text?.toString().orEmpty())
                owner.ignoreChanges = true
                val newText = res.text
                if (replaceMode) {
                    val editableLen = edit.text?.length ?: 0
                    // The range was captured earlier and the text may have shrunk since. Example:
                    // a range of 5 to 12 against 10 characters falls back to replacing the whole
                    // text.
                    if (selectionEnd <= editableLen) {
                        edit.text?.replace(selectionStart, selectionEnd, newText)
                    } else {
                        edit.setText(newText)
                        edit.setSelection(newText.length)
                    }
                } else {
                    edit.setText(newText)
                    edit.setSelection(newText.length)
                }
                // ignoreChanges is lowered before updateText, so updateText runs once with the
                // final editor text.
                owner.ignoreChanges = false
                owner.updateText(edit.text?.toString().orEmpty())
                owner.headerView?.text = "📝 ভাসমান প্যাড"
            }
            is Failure -> {
                owner.headerView?.text = "📝 ভাসমান প্যাড"
                owner.showToast(res.userMessageBn)
            }
        }
    }
}
