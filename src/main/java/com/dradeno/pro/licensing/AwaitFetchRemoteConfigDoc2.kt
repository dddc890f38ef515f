/*
 * Suspends until a Firestore document read completes and returns the fetched result untyped.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.tasks.await

private suspend fun awaitFetchRemoteConfigDoc(ref: DocumentReference): Any =
    ref.get().await()
