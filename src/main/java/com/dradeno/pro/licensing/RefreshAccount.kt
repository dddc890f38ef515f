/*
 * Re-reads the account document from the server, skipping the cache, so server-set timestamps come
 * back filled.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend fun refreshAccount(accountRef: DocumentReference): DocumentSnapshot {
    return accountRef.get(Source.SERVER).await()
}
