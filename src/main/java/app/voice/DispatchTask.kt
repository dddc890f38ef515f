/*
 * Runs one deferred delivery chosen by kind: 0 ends a speech session, 1 forwards a stream message,
 * 2 and 3 complete an activity-result request, and anything else goes to a ResultRelay sink. The
 * target, key and payload are cast according to kind, so a mismatched pairing fails with
 * ClassCastException when the task runs.
 */
package app.voice

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import app.logging.DebugLog
import app.relay.ResultRelay
import app.stream.ResponseStream
import app.voice.session.DataSource
import com.google.protobuf.a_2
import java.io.Serializable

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
            1 -> {
                val dataSource = target as DataSource
                val stream = dataSource.data as ResponseStream
                val simpleName = stream.javaClass.simpleName
                val identity = System.identityHashCode(stream)
                val responseCount = key
                val message = payload as a_2
                DebugLog.log(1, simpleName, "(%x) Stream received (%s): %s", identity, responseCount, message)
                // key is the response count: the first message goes to onFirstMessage, and every
                // later one goes to onMessage.
                if (responseCount == 1) {
                    stream.onFirstMessage(message)
                } else {
                    stream.onMessage(message)
                }
            }
            2 -> {
                val registry = target as ActivityResultRegistry
                registry.dispatchResult(key, (payload as ActivityResultContract.SynchronousResult<*>).value)
            }
            3 -> {
                val registry = target as ActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // Reports the failed IntentSender launch as a cancelled result whose intent
                // carries the exception under the androidx intent-sender extra.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(key, Activity.RESULT_CANCELED, intent)
            }
            else -> {
                (target as ResultRelay).sink.deliver(key, payload as Serializable)
            }
        }
    }
}
