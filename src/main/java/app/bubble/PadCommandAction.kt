/*
 * Runs one of a fixed set of pad commands on the FloatingPad it holds, chosen by the integer
 * opcode, each time invoke is called. Most branches read or rewrite the editor text and then pass
 * the final text to updateText once, raising ignoreChanges around edits the code itself makes.
 * Edits meant to be undoable first save the earlier text with pushHistory, and opcode 13 moves
 * text from undoHistory into the editor while keeping redoHistory. Other branches use the
 * clipboard, start activities, add an overlay view through the owner's windowManager or write a
 * text file through MediaStore. Any opcode outside 0 to 15 clears the editor.
 */
package app.bubble

import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.common.ActionCallback
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.prefs.DraftResult
import app.prefs.PadDraftStore
import app.prefs.ErrorResult
import app.prefs.PadState
import app.prefs.SuccessResult
import com.dradeno.pro.app.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The opcode is fixed for the life of the instance, so every invoke repeats the same command.
 */
class PadCommandAction(
    val owner: FloatingPad,
    val opcode: Int
) : ActionCallback {

    override fun invoke() {
        when (opcode) {
            // Opcode 0 toggles: when neither padShown nor chipShown is set it marks
            // openRequested and calls showPad with focus, otherwise it calls closePad.
            // removeMiniBar runs first in both cases.
            0 -> {
                owner.removeMiniBar()
                if (!owner.padShown && !owner.chipShown) {
                    owner.openRequested = true
                    owner.showPad(focus = true)
                } else {
                    owner.closePad()
                }
            }

            1 -> {
                // lastText is the fallback when there is no editor, so saveDraft always gets a
                // string before removePad runs. The state is set to MINIMIZED before showChip.
                val text = owner.editor?.text?.toString() ?: owner.lastText
                PadDraftStore.saveDraft(owner.service, text)
                owner.removePad()
                AppSettings.setPadState(PadState.MINIMIZED)
                owner.showChip()
            }

            2 -> {
                owner.closePad()
            }

            3 -> {
                val ctx = owner.service
                val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // Reading the clip can throw, and a failure counts as an empty clipboard. Only the
                // first clip item is used, coerced to text.
                val clip = runCatching { cm?.primaryClip }.getOrNull()
                val clipText = clip?.getItemAt(0)?.coerceToText(ctx)?.toString().orEmpty()

                // A blank clip or a missing editor returns before anything is changed or pushed to
                // history.
                if (clipText.isBlank()) return
                val edit = owner.editor ?: return

                // History receives owner.lastText, not the editor's live text.
                owner.pushHistory(owner.lastText)

                // Selection ends are -1 when there is no selection and are reversed after a
                // backward selection, so they are clamped and ordered. Example: start 7 and end 3
                // replace characters 3 to 7, and equal ends insert at the cursor.
                val start = edit.selectionStart.coerceAtLeast(0)
                val end = edit.selectionEnd.coerceAtLeast(0)
                val insertStart = minOf(start, end)
                val insertEnd = maxOf(start, end)

                owner.ignoreChanges = true
                edit.text?.replace(insertStart, insertEnd, clipText)
                owner.ignoreChanges = false
                owner.updateText(edit.text?.toString().orEmpty())
            }

            4 -> {
                owner.copySelection(cut = false)
            }

            5 -> {
                owner.copySelection(cut = true)
            }

            6 -> {
                owner.editor?.selectAll()
            }

            7 -> {
                val text = owner.editor?.text?.toString().orEmpty()
                if (text.isBlank()) {
                    owner.showToast("শেয়ার করার মতো কোনো লেখা নেই")
                    return
                }

                // NEW_TASK is set on both the send intent and the chooser because startActivity is
                // called on owner.service, not on an Activity. A failure to start is swallowed.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                runCatching {
                    owner.service.startActivity(
                        Intent.createChooser(shareIntent, "লেখা শেয়ার করুন").apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            }

            8 -> {
                owner.removeMiniBar()
                owner.setPadHidden(true)
                // edgeTabShown guards the add, so repeated calls never stack a second tab.
                if (!owner.edgeTabShown) {
                    // Small tab on the right screen edge that brings the pad back
                    val tab = TextView(owner.service).apply {
                        text = "◀"
                        textSize = 14f
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(Color.WHITE)
                        gravity = Gravity.CENTER
                        setPadding(owner.dp(8), owner.dp(14), owner.dp(6), owner.dp(14))
                    }
                    val background = GradientDrawable().apply {
                        // Radii come in pairs clockwise from the top-left, so only the left
                        // corners, the side facing into the screen, are rounded.
                        cornerRadii = floatArrayOf(
                            owner.dp(12).toFloat(), owner.dp(12).toFloat(),
                            0f, 0f, 0f, 0f,
                            owner.dp(12).toFloat(), owner.dp(12).toFloat()
                        )
                        setColor(-586728153)
                        setStroke(owner.dp(1), -1531872)
                    }
                    tab.background = background
                    tab.setOnClickListener(PadClickListener(owner, 0))
                    val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    ).apply {
                        // END with CENTER_VERTICAL pins the tab to the middle of the trailing
                        // edge. FLAG_NOT_FOCUSABLE keeps it from taking key input.
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }
                    // edgeTab and edgeTabShown are set only after addView returns, so a failed add
                    // leaves the tab free to be added on a later call.
                    runCatching {
                        owner.windowManager.addView(tab, params)
                        owner.edgeTab = tab
                        owner.edgeTabShown = true
                    }
                }
            }

            9 -> {
                owner.removeMiniBar()
                val ctx = owner.service
                // SINGLE_TOP reuses MainActivity when it is already on top of its task instead of
                // stacking a new copy. A failure to start is ignored.
                val appIntent = Intent(ctx, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                runCatching { ctx.startActivity(appIntent) }
            }

            10 -> {
                owner.removeMiniBar()
                owner.hostBubble()
            }

            11 -> {
                owner.removeMiniBar()
            }

            12 -> {
                val current = AppSettings.padFontSizeSpFlow.value
                // Sizes cycle 13, 15, 18 and back to 13. Any other stored value, for example 16,
                // resets to 13.
                val next = when (current) {
                    13 -> 15
                    15 -> 18
                    else -> 13
                }
                AppSettings.setPadFontSizeSp(next)
                // The new size is saved and also applied to the live editor, in sp.
                owner.editor?.textSize = next.toFloat()
                owner.showToast("ফন্ট সাইজ: ${next}sp")
            }

            13 -> {
                // An empty undo history makes this a no-op.
                val prev = if (owner.undoHistory.isNotEmpty()) owner.undoHistory.removeLast() else null
                if (prev != null) {
                    val edit = owner.editor
                    if (edit != null) {
                        val currentText = edit.text?.toString().orEmpty()
                        owner.redoHistory.addLast(currentText)
                        // Redo holds at most 30 entries, with the oldest dropped first.
                        if (owner.redoHistory.size > 30) {
                            owner.redoHistory.removeFirst()
                        }
                        owner.ignoreChanges = true
                        edit.setText(prev)
                        // The cursor goes to the end of the restored text.
                        edit.setSelection(prev.length)
                        owner.ignoreChanges = false
                        owner.updateText(prev)
                    }
                }
            }

            14 -> {
                owner.copySelection(cut = false)
                owner.closePad()
            }

            15 -> {
                val text = owner.editor?.text?.toString().orEmpty()
                val ctx = owner.service
                // The whole export runs while locked on AppLogger, so two exports cannot read and
                // bump exportCounter at once and build the same name.
                val result: DraftResult = synchronized(AppLogger) {
                    if (text.isBlank()) {
                        ErrorResult("সেভ করার মতো কোনো লেখা নেই")
                    } else {
                        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                        // The counter wraps at 1000 and prints as three digits, so names stay
                        // distinct for up to 1000 exports in one second. Example: after 999 the
                        // next name ends in 000.
                        AppLogger.exportCounter = (AppLogger.exportCounter + 1) % 1000
                        val fileName = "IS_AI_VoicePad_" + stamp + "_" +
                            String.format(Locale.US, "%03d", AppLogger.exportCounter) + ".txt"
                        val relativePath = Environment.DIRECTORY_DOCUMENTS + "/IS_AI_VoiceWriting"
                        runCatching<DraftResult> {
                            val resolver = ctx.applicationContext.contentResolver
                            val values = ContentValues()
                            values.put("_display_name", fileName)
                            values.put("mime_type", "text/plain")
                            values.put("relative_path", relativePath)
                            // is_pending 1 keeps the new entry hidden from other apps until the
                            // write finishes and the flag is cleared.
                            values.put("is_pending", 1)
                            val uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)
                            if (uri == null) {
                                ErrorResult("ফাইল তৈরির অনুমতি বা স্টোরেজ পাওয়া যায়নি")
                            } else {
                                val stream = resolver.openOutputStream(uri)
                                if (stream == null) {
                                    // When no stream can be opened, the inserted row is deleted so
                                    // no empty pending entry is left behind.
                                    resolver.delete(uri, null, null)
                                    ErrorResult("ফাইলে লেখা যায়নি")
                                } else {
                                    // use closes the stream even when the write throws, and the
                                    // text is written as UTF-8; a failed write deletes the pending
                                    // entry before the error is reported.
                                    try {
                                        stream.use {
                                            it.write(text.toByteArray(Charsets.UTF_8))
                                            it.flush()
                                        }
                                    } catch (e: Throwable) {
                                        resolver.delete(uri, null, null)
                                        throw e
                                    }
                                    // Clear the pending flag so the file becomes visible
                                    values.clear()
                                    values.put("is_pending", 0)
                                    resolver.update(uri, values, null, null)
                                    // The reported path is built from the folder and file name,
                                    // not from the uri.
                                    SuccessResult("Documents/IS_AI_VoiceWriting/$fileName")
                                }
                            }
                        }.getOrElse { e ->
                            AppLogger.log.error("PadDraftStore", "MediaStore TXT export failed", e)
                            // Any exception from the resolver calls is logged and becomes an
                            // ErrorResult with its message, or with a fixed text when the message
                            // is null.
                            ErrorResult("ফাইল সেভ করা যায়নি: " + (e.localizedMessage ?: "অজানা ত্রুটি"))
                        }
                    }
                }
                // The toast is shown after the lock has been released.
                when (result) {
                    is SuccessResult -> owner.showToast("সেভ হয়েছে: ${result.displayPath}")
                    is ErrorResult -> owner.showToast(result.message)
                }
            }

            else -> {
                // Clearing the editor pushes the current text to undo and empties redo. An already
                // empty editor is left alone and shows no toast.
                val edit = owner.editor ?: return
                val currentText = edit.text?.toString().orEmpty()
                if (currentText.isNotEmpty()) {
                    owner.pushHistory(currentText)
                    owner.redoHistory.clear()
                    owner.ignoreChanges = true
                    edit.setText("")
                    owner.ignoreChanges = false
                    owner.updateText("")
                    owner.showToast("মুছে ফেলা হয়েছে")
                }
            }
        }
    }
}
