/*
 * Library code that R8 merged into PeriodicTask: its default kind, EmojiCompat's initialisation run
 * once inside a trace section. Nothing in the app builds it; the real library serves it. Kept here
 * unchanged, out of the build (pom excluded.sources).
 */
package app.voice;

import android.os.Trace;

final class PeriodicTaskLibrary {
    public final int kind;

    PeriodicTaskLibrary(int kind) {
        this.kind = kind;
    }

    public final void run() {
        switch (this.kind) {
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (c1.g_2.c()) {
                        c1.g_2.a().d();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
        }
    }
}
