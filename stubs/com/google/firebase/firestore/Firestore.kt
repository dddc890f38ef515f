/*
 * Stand-in for Firestore's Kotlin extension (Firebase is not served): `Firebase.firestore` is the
 * refusing licence server of FirebaseFirestore.getInstance().
 */
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
