/*
 * TEMP: replaced when the real class lands. Only the members MultiTask's backspace repeat (case 25)
 * reads, so that MultiTask compiles; no logic.
 */
package com.dradeno.pro.ime

import android.os.Handler
import android.os.Looper

class VoiceInputMethodService {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    fun handleBackspace() {}
}
