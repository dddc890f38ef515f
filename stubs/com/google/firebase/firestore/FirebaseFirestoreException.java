/*
 * Stand-in for Firestore's exception (Firebase is not served). The Firestore stand-in is the app's
 * licence server and refuses every request with code UNAVAILABLE.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { PERMISSION_DENIED, UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
