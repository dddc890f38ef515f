/*
 * Stand-in for Firestore's DocumentReference (Firebase is not served). Every read, update and
 * listener of the refusing licence server ends in UNAVAILABLE (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    String getPath() {
        return collection + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        return firestore.refuse(getPath());
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.refuse(getPath());
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(getPath(), listener);
    }
}
