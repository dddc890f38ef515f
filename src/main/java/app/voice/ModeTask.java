package app.voice;

/**
 * Restarts listening on a SpeechEngine from a handler post.
 */
public final class ModeTask implements Runnable {
    public final int mode;
    public final int generation;
    public final SpeechEngine owner;

    public ModeTask(SpeechEngine speechEngine, int generation, int mode) {
        this.mode = mode;
        this.owner = speechEngine;
        this.generation = generation;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so mode changes nothing. The stored int becomes
        // startListening's first argument, and the second argument is always true.
        switch (this.mode) {
            case 0:
                this.owner.startListening(this.generation, true);
                return;
            default:
                this.owner.startListening(this.generation, true);
                return;
        }
    }
}
