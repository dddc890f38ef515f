/*
 * Commits a Firestore write batch and suspends until the commit completes or fails.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.WriteBatch
import kotlinx.coroutines.tasks.await

internal suspend fun commitTrialWrites(batch: WriteBatch): Any? =
      batch.commit().await()
