/*
 * Reads a config document, forcing the server when forceServer is true; otherwise Firestore's
 * default source may fall back to cache.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend fun fetchConfigDocument(ref: DocumentReference, forceServer: Boolean): DocumentSnapshot {
    val source = if (forceServer) Source.SERVER else Source.DEFAULT
    return ref.get(source).await()
}
