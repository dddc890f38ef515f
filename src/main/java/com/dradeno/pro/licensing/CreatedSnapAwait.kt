/*
 * Suspends the calling coroutine until the Task returned by c(2) completes, then yields its
 * result.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.tasks.await
import z2.c
import z2.f_2

internal suspend fun createdSnap(accountRef: f_2) =
    accountRef.c(2).await()
