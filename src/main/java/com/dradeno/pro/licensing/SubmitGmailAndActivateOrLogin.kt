/*
 * Fetches the licensing config and the account document concurrently and pairs both results once
 * each has finished.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.submitGmailAndActivateOrLogin(accountRef: DocumentReference): Pair<RemoteLicensingConfig?, Any?> {
            val cfgDef = async { fetchConfigDef() }
            val accDef = async { accountWithTimeout(accountRef) }
            // Both requests are already running, so the total wait is roughly the slower one; an
            // account timeout surfaces as an exception.
            val cfg = cfgDef.await()
            val acc = accDef.await()
            return Pair(cfg, acc)
        }
