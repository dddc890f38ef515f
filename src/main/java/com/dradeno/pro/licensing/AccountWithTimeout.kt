/*
 * Reads the account document, throwing TimeoutCancellationException if the read takes longer than
 * ten seconds.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.withTimeout

internal suspend fun accountWithTimeout(accountRef: DocumentReference): Any =
                    withTimeout(10_000L) { awaitAccountTask(accountRef) }
