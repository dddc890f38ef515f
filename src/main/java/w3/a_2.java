/* Minified name of kotlin.io.FilesKt: V = readText, h0 = writeText. */
package w3;

import java.io.File;
import java.nio.charset.Charset;

public final class a_2 {
    private a_2() {}

    public static String V(File file, Charset charset) {
        return kotlin.io.FilesKt.readText(file, charset);
    }

    public static void h0(File file, String text, Charset charset) {
        kotlin.io.FilesKt.writeText(file, text, charset);
    }
}
