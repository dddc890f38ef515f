/*
 * Runs one deferred delivery chosen by kind: 0 ends a speech session. (Kinds 1-4, library code R8
 * merged in, are kept in DispatchTaskLibrary.kt, outside the build.) The target, key and payload
 * are cast according to kind, so a mismatched pairing fails with ClassCastException when the task
 * runs.
 */
package app.voice

class DispatchTask(val target: Any, val key: Int, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as SpeechEngine
                // Delivers only if the engine is still on the session this task was made for, so a
                // late task arriving after a restart does nothing.
                if (controller.sessionId == key && controller.listening) {
                    var text = controller.getText()
                    // Fall back to the supplied text when nothing was recognized.
                    if (text.isBlank()) {
                        text = payload as String
                    }
                    val callback = controller.callback
                    // The callback is read before resetSession, the same order SpeechListener uses
                    // when it finishes a session.
                    controller.resetSession(isFinal = true)
                    if (callback != null) {
                        callback.onFinalResult(text)
                    }
                }
            }
        }
    }
}
