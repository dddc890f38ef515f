/*
 * Fetches the licensing config and the account document concurrently and pairs both results once
 * each has finished.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.readAccountDoc(accountRef: DocumentReference): Pair<RemoteLicensingConfig?, DocumentSnapshot> {
            val cfgDef = async { fetchConfigDef() }
            val accDef = async { accountWithTimeout(accountRef) }
            // Both requests are already running, so the total wait is roughly the slower one; an
            // account timeout surfaces as an exception.
            val cfg = cfgDef.await()
            val acc = accDef.await()
            return Pair(cfg, acc)
        }
