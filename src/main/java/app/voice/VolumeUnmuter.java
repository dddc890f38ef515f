/*
 * Restores every stream that BeepMuter recorded as muted, using BeepMuter's shared context, stream
 * list and persistence. If there is no context or no AudioManager, it returns early and leaves the
 * list and the saved data untouched.
 */
package app.voice;

import android.content.Context;
import android.media.AudioManager;

import app.prefs.AppLogger;
import app.errors.UiHelpers;

import java.util.AbstractCollection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class VolumeUnmuter implements Runnable {
    @Override
    public final void run() {
        int[] streamTypes = BeepMuter.streamTypes;
        Context context = BeepMuter.appContext;
        if (context == null) {
            return;
        }
        Object systemService = context.getSystemService("audio");
        AudioManager audioManager;
        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        } else {
            audioManager = null;
        }
        if (audioManager == null) {
            return;
        }
        AbstractCollection mutedStreams = BeepMuter.mutedStreams;
        // Each stream is handled separately: a failure is only logged, and the loop goes on to the
        // remaining streams.
        for (Number number : (List<Number>) CollectionsKt.toList(mutedStreams)) {
            int stream = number.intValue();
            Object result;
            try {
                // 100 unmutes the stream
                audioManager.adjustStreamVolume(stream, 100, 0);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = UiHelpers.toFailure(th);
            }
            Throwable error = h3.k_2.a(result);
            if (error != null) {
                AppLogger.logger.warn("BeepMuter", "Could not unmute stream " + stream, error);
            }
        }
        // The list is cleared even when some unmutes failed, so streams that failed are dropped
        // rather than retried on a later run.
        mutedStreams.clear();
        // The now-empty list is persisted, so saved state matches memory.
        BeepMuter.saveMutedStreams(context);
    }
}
