/*
 * Suspends on a Firestore document get and returns its result as Any.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.tasks.await

private suspend fun awaitFetchRemoteConfigDoc(ref: DocumentReference): Any =
    ref.get().await()
