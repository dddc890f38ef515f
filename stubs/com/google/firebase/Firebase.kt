/*
 * Stand-in for Firebase's Kotlin entry object (the Firebase SDK is not served). Its extension
 * `Firebase.firestore` lives in the Firestore stand-in.
 */
package com.google.firebase

object Firebase
