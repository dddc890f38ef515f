/*
 * Reads the document through fetchServerDoc only when forceServer is true, and returns that result
 * if it is non-null. Otherwise it returns the fetchDoc read run through H_2.G.
 */
package com.dradeno.pro.licensing

import D3.H_2
import z2.f_2
import z2.g_2

internal suspend fun loadDoc(forceServer: Boolean, docRef: f_2): g_2? {
    // Any failure of the server read falls through to the plain read below
    val serverDoc = if (forceServer) {
        // runCatching also turns exceptions thrown through H_2.H into null.
        runCatching {
            H_2.H(6_000L) {
                fetchServerDoc(docRef)
            }
        }.getOrNull()
    } else null

    if (serverDoc != null) return serverDoc

    return H_2.G(3_000L) {
        fetchDoc(docRef)
    }
}
