/*
 * TEMP: replaced when the real class lands. Only the members MultiTask's pad recording timer (its
 * default case) reads, so that MultiTask compiles; no logic.
 */
package app.bubble

import android.os.Handler
import android.os.Looper
import android.widget.TextView

class FloatingPad {
    @JvmField var labelView: TextView? = null
    @JvmField var lastUpdateTime = 0L
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
}
