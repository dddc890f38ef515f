/*
 * Fetches the remote licensing config silently within ten seconds; the result may be null.
 */
package com.dradeno.pro.licensing

internal suspend fun fetchConfigDef(): RemoteLicensingConfig? =
                LicenseManager.fetchRemoteConfig(withCardinals = true, timeoutMs = 10_000L)
