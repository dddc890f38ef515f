/*
 * Stand-in for Firestore's CollectionReference (Firebase is not served): names a collection of
 * the refusing licence server (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path, id);
    }
}
