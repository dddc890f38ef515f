/*
 * Awaits the task from docRef.c(1) and returns its result, throwing if the task fails.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.tasks.await
import z2.c
import z2.f_2
import z2.g_2

internal suspend fun fetchDoc(docRef: f_2): g_2 =
    docRef.c(1).await()
