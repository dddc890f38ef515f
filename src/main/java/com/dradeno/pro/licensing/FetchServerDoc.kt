/*
 * Like fetchDoc but passes 2 to c; loadDoc calls it only when forceServer is true.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.tasks.await
import z2.c
import z2.f_2
import z2.g_2

internal suspend fun fetchServerDoc(docRef: f_2): g_2 =
    docRef.c(2).await()
