/*
 * Chooses one small action by opcode, combining the value captured at construction with the
 * argument passed to invoke. Each opcode expects its own captured and argument types, and a
 * mismatch throws ClassCastException.
 */
package app.ui.license

import androidx.compose.runtime.State
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlin.math.roundToInt

/**
 * Opcode-dispatched lambda over a captured value.
 */
class MultiCaseLambda(
    val captured: Any?,
    val opcode: Int,
) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? = when (opcode) {
        0 -> { value as X.J_2; value.e(((captured as l.G_2).d.value as Number).toFloat()); Unit }
        1 -> { value as X.J_2; (captured as State<Any?>).let { value.g((it.value as Number).toFloat()); value.h((it.value as Number).toFloat()) }; Unit }
        // Rounds the float half up before forwarding it, so 3.5f is passed on as 4.
        2 -> { (captured as (Any?) -> Any?).invoke((value as Float).roundToInt()); Unit }
        // Integer division by 18, negated when c() is below b(), so 36 gives 2 or -2.
        3 -> { value as Int; (captured as k.p_2).let { if ((it.c() as Number).toInt() >= (it.b() as Number).toInt()) value / 18 else -value / 18 } }
        4 -> {
            value as String
            val sep = value.indexOf('\t')
            // Requires a non-empty prefix before the tab, so lines with no tab or a leading tab
            // are skipped. For example, "hello\t5" adds ("hello", 5).
            if (sep > 0) {
                val word = value.substring(0, sep).trim()
                // A count that is not an integer falls back to 1, so "hi\tx" adds ("hi", 1).
                val count = value.substring(sep + 1).trim().toIntOrNull() ?: 1
                if (word.isNotEmpty()) (captured as ArrayList<Pair<String, Int>>).add(Pair(word, count))
            }
            Unit
        }
        // Destructuring takes the entry's key and returns whether the captured list contains it.
        5 -> { val (key) = value as Map.Entry<String, Any?>; (captured as List<String>).contains(key) }
        else -> { value as Boolean; (captured as VoiceOverlayService).setBubbleHidden(value) }
    }
}
