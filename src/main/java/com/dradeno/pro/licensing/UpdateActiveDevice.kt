/*
 * Marks this device as the account's active device in a single Firestore update, with a fresh
 * random session nonce and the caller's uid.
 */
package com.dradeno.pro.licensing

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await
import java.util.UUID

internal suspend fun updateActiveDevice(
    accountRef: DocumentReference,
    devId: String,
    uid: String,
    prevCount: Long
) {
    // update fails if the document is missing; the count is computed from the caller's earlier
    // read (2 becomes 3), and the timestamps are set by the server.
    accountRef.update(
        mapOf(
            "activeDeviceId" to devId,
            "activeDeviceModel" to LicenseManager.friendlyDeviceModel(),
            "activeSessionNonce" to UUID.randomUUID().toString(),
            "ownerUid" to uid,
            "lastDeviceChangeAt" to FieldValue.serverTimestamp(),
            "deviceChangeCount" to (prevCount + 1),
            "appVersion" to "1.2.3".take(32),
            "lastSeenAt" to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp()
        )
    ).await()
}
