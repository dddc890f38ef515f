/*
 * Runs voice sessions: start (a fresh session id, its target and a VoiceSessionHolder, then
 * StartListeningTask on the speech engine), stop (the engine's stop, or the end of the raw-audio
 * fallback recording, whose bytes go to TranscribeAudioAction), polish (spoken commands, whose edits
 * go to the target, personal dictionary, TextNormalizer, or Gemini refine in REFINE mode with a key)
 * and end. The targets are VoiceListeners: appListener (the setup screen), imeService (the
 * keyboard, set while its input view is up) and voiceListener (the floating pad, set while it is
 * open); without the keyboard and the pad, the accessibility service types the text into the
 * focused field. Java tasks read the recorder fields, mainHandler and levelPollTask (the 80 ms level
 * poll) directly.
 */
package app.voice

import accessibility.AccessibilityServiceHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.bengali.GeminiClient
import app.bengali.GeminiResult
import app.bengali.RewriteAction
import app.bengali.TextNormalizer
import app.ime.dictionary.PersonalDictionary
import app.prefs.AppSettings
import app.voice.session.VoiceSessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

object VoiceSessionController {
    @JvmField var audioRecorder: AudioRecorder? = null
    @JvmField @Volatile var recorderActive = false
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val levelPollTask: Runnable = PeriodicTask(0)

    /** The current session's id; callbacks and results of any other session are dropped. */
    var sessionId: String? = null
    var pendingText = ""
    /** Length of the last preview the accessibility service typed; the next one replaces it. */
    var injectedLength = 0
    var appListener: VoiceListener? = null
    var imeService: VoiceListener? = null
    var voiceListener: VoiceListener? = null

    /** A spoken send command in the final text: the accessibility target presses send. */
    var sendRequested = false
    private var engine: SpeechEngine? = null
    private var session: VoiceSessionHolder? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private const val NOTHING_HEARD = "🎙️ কথা শোনা যায়নি, আবার বলুন"
    private const val DONE = "✅ সম্পন্ন"

    /** Builds the engine and the recorder once per application context. */
    fun init(context: Context) {
        val app = context.applicationContext
        if (engine?.appContext === app) return
        engine = SpeechEngine(app)
        audioRecorder = AudioRecorder(app)
    }

    /** The setup screen's demo: dictation into the app's own test field (toApp) or its package. */
    fun launchDemoSession(context: Context, toApp: Boolean) =
        startSession(context, VoiceTargetSnapshot(context.packageName, false, false), toApp)

    /**
     * Dictation into the current target: the keyboard while its input view is up, the pad while it
     * is open, else the focused field of another app, whose label is shown.
     */
    fun startSession(context: Context) {
        val service = AccessibilityServiceHolder.current()
        val target = VoiceTargetSnapshot(service?.getCurrentTargetPackage().orEmpty(), imeService != null, voiceListener != null)
        startSession(context, target, false)
        if (service != null && !target.useImeConnection && !target.useFloatingPad) {
            AppSettings.setStatusMessage("\ud83c\udfaf " + service.getCurrentTargetLabel())
        }
    }

    fun startSession(context: Context, target: VoiceTargetSnapshot, toApp: Boolean) {
        init(context)
        val engine = engine!!
        stopCapture()
        val id = UUID.randomUUID().toString()
        sessionId = id
        pendingText = ""
        injectedLength = 0
        sendRequested = false
        AccessibilityServiceHolder.current()?.resetSessionInsertionCursor()
        val holder = VoiceSessionHolder(0, id, target, toApp)
        session = holder
        targets(target, toApp).forEach { it.onVoiceSessionStarting(target) }
        AppSettings.setDictationState(VoiceState.RECORDING)
        mainHandler.post(
            StartListeningTask(
                engine,
                AppSettings.selectedLanguageFlow.value,
                AppSettings.autoStopOnSilenceEnabledFlow.value,
                AppSettings.silenceTimeoutSecondsFlow.value,
                holder
            )
        )
    }

    /** The listeners a session's text goes to (none: the accessibility service types it). */
    fun targets(target: VoiceTargetSnapshot, toApp: Boolean): List<VoiceListener> =
        if (toApp) listOfNotNull(appListener)
        else listOfNotNull(imeService?.takeIf { target.useImeConnection }, voiceListener?.takeIf { target.useFloatingPad })

    /**
     * Stops the current session's capture; the text then arrives through onFinalResult. During the
     * raw-audio fallback the recording ends here and goes to Gemini.
     */
    fun finishRecording() {
        val holder = session ?: return
        val engine = engine ?: return
        if (recorderActive) {
            transcribeRecording(holder)
            return
        }
        AppSettings.setDictationState(VoiceState.PROCESSING)
        DelayedTask(1, engine).run()
    }

    private fun transcribeRecording(holder: VoiceSessionHolder) {
        recorderActive = false
        mainHandler.removeCallbacks(levelPollTask)
        val recorder = audioRecorder!!
        val file = recorder.outputFile
        // stop() finishes the file; stopRecording then releases the recorder and deletes it.
        runCatching { recorder.recorder?.stop() }
        val audio = runCatching { file?.readBytes() }.getOrNull() ?: ByteArray(0)
        recorder.stopRecording()
        if (audio.isEmpty()) {
            abortSession(NOTHING_HEARD)
            return
        }
        AppSettings.setDictationState(VoiceState.PROCESSING)
        val action = TranscribeAudioAction(
            AppSettings.getApiKey(), audio, holder.sessionId as String, holder.target as VoiceTargetSnapshot, holder.toApp
        )
        scope.launch { action.perform() }
    }

    /**
     * Final text of session id: spoken commands applied (an edit command first edits the target's
     * text; a command alone ends the session as done), then the personal dictionary and
     * TextNormalizer, line by line so the spoken breaks stay; in REFINE mode with an API key Gemini
     * refines it, with that text as fallback.
     */
    fun polishAndDeliver(id: String, rawText: String, target: VoiceTargetSnapshot, toApp: Boolean) {
        if (id != sessionId) return
        val command = VoiceCommandParser.parse(rawText, AppSettings.voiceCommandsEnabledFlow.value)
        sendRequested = command.send
        val spoken = command.text
        // A whole-utterance delete-word phrase comes back with no text and an empty word.
        val edit = command.clearAll || command.undo || command.deleteSentence || spoken.isEmpty() && command.deleteWord == ""
        if (edit) {
            if (toApp || target.useImeConnection || target.useFloatingPad) targets(target, toApp).forEach { it.onVoiceEdit(command) }
            else AccessibilityServiceHolder.current()?.applyVoiceEdit(command, injectedLength, target.packageName)
        }
        if (spoken.isBlank()) {
            if (edit) endSession(DONE) else abortSession(NOTHING_HEARD)
            return
        }
        AppSettings.setDictationState(VoiceState.PROCESSING)
        val language = AppSettings.selectedLanguageFlow.value
        val mode = AppSettings.voiceWritingModeFlow.value
        val normalized = spoken.split("\n").joinToString("\n") { TextNormalizer.normalize(it, language, mode) }
        val polished = PersonalDictionary.applyReplacements(normalized)
        val apiKey = AppSettings.getApiKey()
        if (mode == ModeType.REFINE && apiKey.isNotBlank()) {
            scope.launch { refineTextCoroutine(mode, target, spoken, apiKey, language, id, rawText, polished, toApp) }
        } else {
            ResultPresenter.deliverResult(DictationResult(id, rawText, polished, false, DONE), target, toApp)
        }
    }

    /**
     * What a spoken edit leaves of the text before the cursor: nothing (clear all, whose target also
     * drops the text after the cursor), the text up to the previous sentence end (delete last
     * sentence: । ? ! . or a line break), or the text before the last word (delete last word).
     * Undo is each target's own.
     */
    fun editedText(before: String, command: CommandResult): String {
        val text = before.trimEnd()
        return when {
            command.clearAll -> ""
            command.deleteSentence -> text.dropLast(1).let { it.take(it.indexOfLast { c -> c in "।?!.\n" } + 1) }
            else -> text.take(text.indexOfLast { it.isWhitespace() } + 1).trimEnd(' ')
        }
    }

    /** Ends the session without text, showing message. */
    fun abortSession(message: String) {
        stopCapture()
        endSession(message)
    }

    /** Clears the session after delivery or abort: the dictation state returns to IDLE. */
    fun endSession(status: String) {
        sessionId = null
        session = null
        pendingText = ""
        injectedLength = 0
        AccessibilityServiceHolder.current()?.resetSessionInsertionCursor()
        AppSettings.setStatusMessage(status)
        AppSettings.setDictationState(VoiceState.IDLE)
    }

    private fun stopCapture() {
        if (recorderActive) {
            recorderActive = false
            mainHandler.removeCallbacks(levelPollTask)
            audioRecorder?.stopRecording()
        }
        engine?.let { if (it.listening) it.resetSession(isFinal = true) }
    }

    /**
     * Quick rewrite of the setup screen's test text. Its three buttons, one per Language entry, stand
     * for the three RewriteActions in the same order (guess: the buttons pass a Language).
     */
    fun quickRewrite(text: String, language: Language, onResult: (GeminiResult) -> Unit) {
        val models = GeminiClient.candidateModels(
            AppSettings.selectedFreeModelOptionFlow.value,
            AppSettings.customGeminiModelIdFlow.value,
            AppSettings.voiceWritingModeFlow.value,
            AppSettings.autoQuotaSwitchEnabledFlow.value
        )
        val action = RewriteTextAction(AppSettings.getApiKey(), text, RewriteAction.entries[language.ordinal], models, onResult)
        scope.launch { action.perform() }
    }
}
