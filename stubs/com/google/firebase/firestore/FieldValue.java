/*
 * Stand-in for Firestore's FieldValue (Firebase is not served): the server-timestamp marker that
 * writes carry in place of a time.
 */
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
