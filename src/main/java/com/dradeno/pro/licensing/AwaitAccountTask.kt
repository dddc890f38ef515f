/*
 * Suspends until the account document read finishes and returns its result untyped.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.tasks.await

internal suspend fun awaitAccountTask(accountRef: DocumentReference): Any =
        accountRef.get().await()
