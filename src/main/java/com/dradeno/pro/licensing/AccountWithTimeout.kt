/*
 * Reads the account document, throwing TimeoutCancellationException if the read takes longer than
 * ten seconds.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.withTimeout

internal suspend fun accountWithTimeout(accountRef: DocumentReference): DocumentSnapshot =
                    withTimeout(10_000L) { awaitAccountTask(accountRef) }
