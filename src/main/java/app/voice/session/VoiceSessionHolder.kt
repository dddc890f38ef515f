/*
 * The voice session's callbacks: the speech engine hands previews, partial and final text and stop
 * requests to the holder of the current session. sessionId is the session id, target the
 * VoiceTargetSnapshot and toApp the routing flag (true: the text goes to the app's own listener);
 * every callback whose id no longer matches VoiceSessionController.sessionId is dropped. (The
 * library kinds R8 merged into this class are kept in VoiceSessionHolderLibrary.kt, outside the
 * build.)
 */
package app.voice.session

import accessibility.AccessibilityServiceHolder
import android.media.MediaRecorder
import app.errors.UiHelpers
import app.prefs.AppLogger
import app.prefs.AppSettings
import app.voice.VoiceCommandParser
import app.voice.VoiceSessionController
import app.voice.VoiceState
import app.voice.VoiceTargetSnapshot
import java.io.File
import outcome.ResultUtils
import strings.StringUtils

/**
 * Every method casts sessionId and target to the type its kind expects, so calling a method meant for
 * another kind ends in a ClassCastException.
 */
class VoiceSessionHolder(
    val kind: Int,
    var sessionId: Any?,
    var target: Any?,
    var toApp: Boolean
) {

    /**
     * The raw text is stored as pending before the blank check, so even blank text replaces the
     * earlier pending value.
     */
    fun onLivePreview(fullRawText: String) {
        if (VoiceSessionController.sessionId != this.sessionId as String?) return

        VoiceSessionController.pendingText = fullRawText

        if (StringUtils.isBlank(fullRawText)) return

        val result = VoiceCommandParser.parse(fullRawText, AppSettings.voiceCommandsEnabled.value as Boolean)
        val text = result.text

        // A stop command ends the recording instead of showing a preview for this text.
        if (result.shouldStopRecording) {
            VoiceSessionController.finishRecording()
        } else {
            val snapshot = this.target as VoiceTargetSnapshot
            // When toApp is set, only the app listener gets the preview. Otherwise the IME and
            // the floating pad may both receive it.
            if (this.toApp) {
                val listener = VoiceSessionController.appListener
                if (listener != null) {
                    listener.onVoiceLivePreview(this.sessionId as String, text, snapshot)
                }
            } else {
                val useIme = snapshot.useImeConnection
                if (useIme) {
                    val listener = VoiceSessionController.imeService
                    if (listener != null) {
                        listener.onVoiceLivePreview(this.sessionId as String, text, snapshot)
                    }
                }
                val useFloatingPad = snapshot.useFloatingPad
                if (useFloatingPad) {
                    val listener = VoiceSessionController.voiceListener
                    if (listener != null) {
                        listener.onVoiceLivePreview(this.sessionId as String, text, snapshot)
                    }
                }
                if (!useIme && !useFloatingPad) {
                    // Neither the IME nor the floating pad takes the text, so it is typed through accessibility
                    val service = AccessibilityServiceHolder.current()
                    if (service != null) {
                        // injectedLength is updated only on success, so the next call passes the
                        // length of the last text that was injected successfully.
                        val success = service.injectTextSafely(text, VoiceSessionController.injectedLength, snapshot.packageName)
                        if (success) {
                            VoiceSessionController.injectedLength = text.length
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank partial text switches to raw audio capture. Any other text is polished and delivered
     * at once, as a final result would be.
     */
    fun onRecognitionEnded(partialSoFar: String) {
        if (VoiceSessionController.sessionId != this.sessionId as String?) return

        if (StringUtils.isBlank(partialSoFar)) {
            // No speech recognised: fall back to recording raw audio
            val recorder = VoiceSessionController.audioRecorder
            var succeeded = false
            if (recorder != null) {
                // Called before the new recorder is set up, and again if starting it fails.
                recorder.stopRecording()
                val cacheDir = recorder.appContext.cacheDir
                // The millisecond timestamp keeps each fallback file name distinct within the
                // cache directory.
                val fileName = "voice_fallback_" + System.currentTimeMillis() + ".m4a"
                val outputFile = File(cacheDir, fileName)
                recorder.outputFile = outputFile

                // Yields true on success, or the Failure built from the thrown error.
                var mediaRecorder: MediaRecorder? = null
                val value = try {
                    mediaRecorder = MediaRecorder(recorder.appContext)
                    mediaRecorder.setAudioSource(1)
                    mediaRecorder.setOutputFormat(2)
                    mediaRecorder.setAudioEncoder(3)
                    // Samples at 16000 Hz with a bit rate of 32000 and stops after 60000 ms, which
                    // is one minute.
                    mediaRecorder.setAudioSamplingRate(16000)
                    mediaRecorder.setAudioEncodingBitRate(32000)
                    mediaRecorder.setMaxDuration(60000)
                    mediaRecorder.setOutputFile(outputFile.absolutePath)
                    mediaRecorder.prepare()
                    mediaRecorder.start()
                    // The recorder, its start time and the recording flag are set only after start
                    // returns, so a failed start leaves them unchanged.
                    recorder.recorder = mediaRecorder
                    recorder.startTime = System.currentTimeMillis()
                    recorder.recording = true
                    true
                } catch (e: Throwable) {
                    // A recorder that failed to start is not the wrapper's yet, so it is released here.
                    mediaRecorder?.release()
                    UiHelpers.toFailure(e)
                }

                val error = ResultUtils.errorOf(value)
                if (error != null) {
                    AppLogger.logger.warn("VoiceAudioRecorder", "Recorder start failed", error)
                    recorder.stopRecording()
                }
                // A Failure counts as false, so the session is aborted instead.
                succeeded = (if (error != null) false else value) as Boolean
            }
            if (succeeded) {
                VoiceSessionController.recorderActive = true
                AppSettings.setStatusMessage("\ud83c\udf99\ufe0f \u0985\u09a1\u09bf\u0993 \u09b0\u09c7\u0995\u09b0\u09cd\u09a1 \u09b9\u099a\u09cd\u099b\u09c7...")
                // The timeout task is posted to the main handler for immediate running, not with a
                // delay.
                VoiceSessionController.mainHandler.post(VoiceSessionController.levelPollTask)
            } else {
                val controller = VoiceSessionController
                controller.abortSession("\u26a0\ufe0f \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964")
            }
        } else {
            val controller = VoiceSessionController
            controller.polishAndDeliver(
                this.sessionId as String,
                partialSoFar,
                this.target as VoiceTargetSnapshot,
                this.toApp
            )
        }
    }

    /**
     * Unlike the partial callback, the text goes to delivery even when it is blank.
     */
    fun onFinalResult(fullRawText: String) {
        if (VoiceSessionController.sessionId != this.sessionId as String?) return
        val controller = VoiceSessionController
        controller.polishAndDeliver(
            this.sessionId as String,
            fullRawText,
            this.target as VoiceTargetSnapshot,
            this.toApp
        )
    }

    /**
     * Acts only for the current session and only while the dictation state is RECORDING.
     */
    fun stopRecordingIfActive() {
        if (VoiceSessionController.sessionId != this.sessionId as String?) return
        if (AppSettings.dictationStateFlow.value != VoiceState.RECORDING) return
        val controller = VoiceSessionController
        controller.finishRecording()
    }
}
