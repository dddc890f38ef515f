/*
 * Minified name of Firestore's DocumentSnapshot.
 */
package z2

typealias g_2 = com.google.firebase.firestore.DocumentSnapshot
