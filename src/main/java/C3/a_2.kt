package C3

import java.nio.charset.Charset

/** kotlin.text.Charsets: a = UTF_8 */
object a_2 { @JvmField val a: Charset = Charsets.UTF_8 }
