/*
 * Stand-in for Firebase Firestore, which is this app's licence server and is not served here.
 * It refuses every request: each get, update, batch commit and snapshot listener ends in a
 * FirebaseFirestoreException with code UNAVAILABLE, so the licence check stays in force and the
 * app shows its own offline and activation states.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** The answer to every request: the server cannot be reached. */
    FirebaseFirestoreException refusal(String path) {
        return new FirebaseFirestoreException(
                "Failed to reach the licence server for " + path, FirebaseFirestoreException.Code.UNAVAILABLE);
    }

    <T> Task<T> refuse(String path) {
        return Tasks.forException(refusal(path));
    }

    /** Listeners hear the refusal on the main thread, as Firestore delivers its events. */
    ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable delivery = () -> listener.onEvent(null, refusal(path));
        mainHandler.post(delivery);
        return () -> mainHandler.removeCallbacks(delivery);
    }
}
