/*
 * Tears down a MediaRecorder capture and deletes its output file, keeping the application context
 * so no shorter-lived context is retained.
 */
package app.voice;

import android.content.Context;
import android.media.MediaRecorder;

import app.errors.UiHelpers;

import java.io.File;

public final class AudioRecorder {

    public final Context appContext;

    public long startTime;

    public File outputFile;

    public MediaRecorder recorder;

    /**
     * Volatile so that a cleared flag becomes visible to other threads, such as the PeriodicTask
     * level poll.
     */
    public volatile boolean recording;

    public AudioRecorder(Context context) {
        appContext = context.getApplicationContext();
    }

    public final void stopRecording() {
        // The flag is cleared before teardown, so a poll that checks recording stops using the
        // recorder.
        recording = false;
        MediaRecorder mediaRecorder = recorder;
        // The field is detached before stop, so the instance never points at a recorder that is
        // being released.
        recorder = null;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Throwable th) {
                UiHelpers.toFailure(th);
            }
            // release runs in its own try, so a failing stop still frees the recorder.
            try {
                mediaRecorder.release();
            } catch (Throwable th2) {
                UiHelpers.toFailure(th2);
            }
        }
        // The file is deleted even when stop or release failed, and outputFile is then always
        // nulled.
        try {
            File file = outputFile;
            if (file != null) {
                file.delete();
            }
        } catch (Throwable th3) {
            UiHelpers.toFailure(th3);
        }
        outputFile = null;
    }
}
