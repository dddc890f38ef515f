/*
 * Stand-in for Firebase's Timestamp (the Firebase SDK is not served): a point in time as the
 * Firestore stand-in stores it, with the members the app calls.
 */
package com.google.firebase;

import java.util.Date;

public final class Timestamp {
    private final long epochMs;

    public Timestamp(Date date) {
        this.epochMs = date.getTime();
    }

    public Date toDate() {
        return new Date(epochMs);
    }
}
