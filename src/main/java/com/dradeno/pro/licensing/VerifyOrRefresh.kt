/*
 * Runs loadConfig and loadDoc concurrently with the same forceServer flag and returns both results
 * as a pair.
 */
package com.dradeno.pro.licensing

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import z2.f_2
import z2.g_2

internal suspend fun verifyOrRefresh(forceServer: Boolean, docRef: f_2): Pair<RemoteLicensingConfig, g_2?> = coroutineScope {
    val cfgDef = async { LicenseManager.fetchConfigDefault(forceServer) }
    val docDef = async { loadDoc(forceServer, docRef) }

    // Inside coroutineScope, a failure in either load cancels the other and is rethrown to the
    // caller.
    val cfg = cfgDef.await()
    Pair(cfg, docDef.await())
}
