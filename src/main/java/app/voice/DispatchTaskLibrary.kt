/*
 * Library code that R8 merged into DispatchTask: kinds 1-4 of its run() (a Firestore stream message,
 * the activity-result registry's results and a ResultRelay sink). No app code builds a DispatchTask
 * of these kinds; the real libraries serve them. Kept here unchanged, out of the build (pom
 * excluded.sources), so that DispatchTask.kt holds only kind 0, the end of a speech session.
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

class DispatchTaskLibrary(val target: Any, val key: Int, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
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
