/*
 * Suspends until the Task from c(2) finishes; a failed Task throws its exception to the caller.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.tasks.await
import z2.c
import z2.f_2

internal suspend fun readTrialMarker(trialMarkerRef: f_2) =
    trialMarkerRef.c(2).await()
