/*
 * Suspends until the account document read finishes and returns its result.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await

internal suspend fun awaitAccountTask(accountRef: DocumentReference): DocumentSnapshot =
        accountRef.get().await()
