package w3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.io.File
import java.nio.charset.Charset

/** kotlin.io.FilesKt: V = readText, h0 = writeText; X, g0: see below */
object a_2 {
    @JvmStatic fun V(file: File, charset: Charset): String = file.readText(charset)
    @JvmStatic fun h0(file: File, text: String, charset: Charset) = file.writeText(text, charset)

    // R8 merged Compose's scroll helpers into the same class: X = rememberScrollState(), g0 = Modifier.verticalScroll(state)
    @JvmStatic fun X(composer: Composer): ScrollState = scrolling.PackUtils.rememberScrollState(composer)
    @JvmStatic fun g0(modifier: Modifier, state: ScrollState): Modifier = scrolling.PackUtils.verticalScroll(modifier, state)

    // and kotlin.math's roundToInt(Float): Y
    @JvmStatic fun Y(value: Float): Int = Math.round(value)
}
