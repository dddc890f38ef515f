/*
 * Fetches an Android system service from the host's service context on every invoke, and the kind
 * fixed at construction decides which service.
 */
package app.ime;

import android.media.AudioManager;
import android.os.VibratorManager;

/**
 * Looks up a system service from the host's context: kind 0 yields the
 * [AudioManager], any other kind the default vibrator of the
 * [VibratorManager].
 */
public final class SystemServiceProvider implements u3.a_2 {
    public final int kind;
    public final KeyboardKeyHelper host;

    public SystemServiceProvider(KeyboardKeyHelper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object audioManager = host.service.getSystemService("audio");
                // A missing service, or a result of another type, yields null rather than a cast
                // failure, so callers must handle null.
                return audioManager instanceof AudioManager ? (AudioManager) audioManager : null;
            }
            default: {
                Object vibratorManager = host.service.getSystemService("vibrator_manager");
                VibratorManager manager = vibratorManager instanceof VibratorManager
                        ? (VibratorManager) vibratorManager : null;
                // VibratorManager exists from API level 31 on, and a null manager gives null
                // instead of a vibrator.
                return manager != null ? manager.getDefaultVibrator() : null;
            }
        }
    }
}
