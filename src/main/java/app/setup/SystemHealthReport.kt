/*
 * Bundles five setup check results, including an API status message and flag.
 */
package app.setup

data class SystemHealthReport(
    val speechAvailable: Boolean,
    val internetConnected: Boolean,
    val batteryUnrestricted: Boolean,
    val apiStatusMessageBn: String,
    val apiOk: Boolean,
)
