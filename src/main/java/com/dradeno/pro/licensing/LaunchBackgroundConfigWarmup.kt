/*
 * Warms the licensing config in the background by signing in anonymously, attaching the config
 * listener, then silently fetching and caching the config.
 */
package com.dradeno.pro.licensing

private suspend fun launchBackgroundConfigWarmup() {
        // runCatching swallows any failure, so the existing snapshot stays unchanged.
        runCatching {
            LicenseManager.ensureAnonymousAuthUid(timeoutMs = 15_000L)
            LicenseManager.attachConfigListener()
            // A null fetch skips both the cache save and the snapshot update.
            LicenseManager.fetchRemoteConfig(withCardinals = true, timeoutMs = 10_000L)?.let { config ->
                LicenseManager.saveCachedConfig(config)
                LicenseManager._snapshot.value = LicenseManager._snapshot.value.copy(config = config)
            }
        }
    }
