/*
 * Bundles five setup check results, including an API status message and flag (apiStatusMessage is the
 * message under the name the health card reads).
 */
package app.setup

data class SystemHealthReport(
    val speechAvailable: Boolean,
    val internetConnected: Boolean,
    val batteryUnrestricted: Boolean,
    val apiStatusMessageBn: String,
    val apiOk: Boolean,
) {
    val apiStatusMessage get() = apiStatusMessageBn
}
