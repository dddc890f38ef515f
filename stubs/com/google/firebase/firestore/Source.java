/*
 * Stand-in for Firestore's Source (Firebase is not served): where a read may be answered from.
 */
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
