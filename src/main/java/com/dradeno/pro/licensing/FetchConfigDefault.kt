package com.dradeno.pro.licensing

/** Fetch the remote licensing config with a 6-second timeout; without one, the cached config. */
internal suspend fun LicenseManager.fetchConfigDefault(forceServer: Boolean): RemoteLicensingConfig =
    fetchRemoteConfig(forceServer, 6_000L) ?: loadCachedConfig()
