/*
 * Stand-in for Firestore's WriteBatch (Firebase is not served): collects writes; the refusing
 * licence server turns down every commit with UNAVAILABLE (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public final class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<String> paths = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        paths.add(ref.getPath());
        return this;
    }

    public Task<Void> commit() {
        return firestore.refuse(String.join(", ", paths));
    }
}
