/*
 * Mutes the recognizer's beep streams around a listening session and later unmutes them, touching
 * only the streams it muted itself. StartListeningTask does the muting: it adds each stream to
 * mutedStreams and then calls saveMutedStreams. restoreStreams joins that in-memory set with the
 * persisted list, unmutes each stream, and then clears both. Because the persisted copy survives
 * process death, a later restore or mute still undoes streams that an earlier process muted.
 */
package app.voice

import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.prefs.AppLogger

/**
 * Temporarily mutes the audio streams that produce the "beep" heard when
 * [android.speech.SpeechRecognizer] starts or stops listening, and restores them afterwards.
 *
 * BeepMuter keeps an in-memory set of streams it actually muted, plus a SharedPreferences
 * copy so a process death between mute and unmute still cleans up.
 */
object BeepMuter {

    val streamsToMute = intArrayOf(
        AudioManager.STREAM_MUSIC,
        AudioManager.STREAM_NOTIFICATION,
        AudioManager.STREAM_SYSTEM
    )

    /** streamsToMute under the name VolumeUnmuter reads. */
    @JvmField
    val streamTypes = streamsToMute

    /** Streams that THIS muter changed. Persisted to SharedPreferences so they can
     *  be restored after process death between mute and unmute. */
    @JvmField
    val mutedStreams = LinkedHashSet<Int>()

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs restoreStreams only when appContext is a ContextWrapper, so it does nothing until a
     * context has been stored.
     */
    val restoreTask = Runnable { (appContext as? ContextWrapper)?.let { restoreStreams(it) } }

    private const val PREFS = "mv_beep_muter"
    private const val KEY_MUTED = "muted_streams"
    /**
     * Set to the application context by StartListeningTask and by restoreStreams, and read only by
     * restoreTask.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Called once at app start: unmutes whatever a previous process muted and could not restore
     * (the persisted list), as restoreStreams does after a session.
     */
    @JvmStatic
    fun restoreLeftoverMutes(context: Context) = restoreStreams(ContextWrapper(context))

    /** Reads the streams persisted by [saveMutedStreams]. */
    fun loadMutedStreams(context: Context): List<Int> {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_MUTED, "") ?: ""
        if (stored.isBlank()) return emptyList()
        // Entries that don't parse as Int are dropped, so "3,x,5" yields [3, 5].
        return stored.split(',').mapNotNull { it.trim().toIntOrNull() }
    }

    /** Persists the current in-memory set of muted streams as a comma-separated list. */
    @JvmStatic
    fun saveMutedStreams(context: Context) {
        val value = mutedStreams.joinToString(",")
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_MUTED, value).apply()
    }

    /**
     * Unmutes every stream this muter tracks, in memory or persisted, then clears
     * the tracking.
     */
    fun restoreStreams(wrapper: ContextWrapper) {
        val app = wrapper.applicationContext
        appContext = app
        val am = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return

        // Combine both in-memory tracking AND persisted tracking.
        // Persisted tracking handles process death between mute and unmute.
        val streamsToUnmute = mutableSetOf<Int>()
        streamsToUnmute += mutedStreams             // In-memory tracking (current session)
        streamsToUnmute += loadMutedStreams(app)    // Persisted tracking (process death)

        // With nothing tracked, the method returns before touching the handler or the stored list.
        if (streamsToUnmute.isEmpty()) return

        // Removing any queued restoreTask stops a second restore from running later.
        mainHandler.removeCallbacks(restoreTask)

        streamsToUnmute.forEach { stream ->
            runCatching {
                // Each stream is unmuted inside its own runCatching, so one failure is logged and
                // the remaining streams are still restored.
                am.adjustStreamVolume(stream, AudioManager.ADJUST_UNMUTE, 0)
            }.exceptionOrNull()?.let { AppLogger.warn("BeepMuter", "Could not restore stream $stream", it) }
        }

        // Clear the tracking and persist the now empty set.
        mutedStreams.clear()
        saveMutedStreams(app)
    }
}
