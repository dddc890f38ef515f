/*
 * Stand-in for Firestore's ListenerRegistration (Firebase is not served): stops a listener.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
