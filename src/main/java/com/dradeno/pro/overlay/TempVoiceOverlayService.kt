/*
 * TEMP: replaced when the real class lands. Only the members the setup screen's callbacks call (the class
 * for its start and stop intents, and stopRecordingCallback), so that they compile; no logic.
 */
package com.dradeno.pro.overlay

import android.app.Service
import android.content.Intent
import android.os.IBinder

class VoiceOverlayService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic fun stopRecordingCallback(): Any? = null
    }
}
