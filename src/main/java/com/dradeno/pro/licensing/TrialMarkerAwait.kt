/*
 * Suspends until the Task from c(2) finishes; a failed Task throws its exception to the caller.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.tasks.await
import z2.f_2

private suspend fun awaitTrialMarker(trialMarkerRef: f_2) =
    trialMarkerRef.c(2).await()
