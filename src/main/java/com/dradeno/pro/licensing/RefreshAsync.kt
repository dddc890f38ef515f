/*
 * Runs a license verify-or-refresh, then stamps the finish time and releases the in-flight flag.
 */
package com.dradeno.pro.licensing

import android.os.SystemClock

internal suspend fun refreshAsync(forceServer: Boolean) {
        try {
            LicenseManager.verifyOrRefresh(withAnalytics = forceServer)
        } finally {
            // Always clear the in-flight flag, even when the refresh fails.
            LicenseManager.lastRefreshFinishedElapsedMs = SystemClock.elapsedRealtime()
            LicenseManager.refreshInFlight.set(false)
        }
    }
