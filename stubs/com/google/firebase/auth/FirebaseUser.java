/*
 * Stand-in for Firebase Authentication's user (not served): the local anonymous user's uid.
 */
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
