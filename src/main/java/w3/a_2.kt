package w3

import java.io.File
import java.nio.charset.Charset

/** kotlin.io.FilesKt: V = readText, h0 = writeText */
object a_2 {
    @JvmStatic fun V(file: File, charset: Charset): String = file.readText(charset)
    @JvmStatic fun h0(file: File, text: String, charset: Charset) = file.writeText(text, charset)
}
