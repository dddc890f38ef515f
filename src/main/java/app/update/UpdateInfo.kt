/*
 * Holds one update's version, download location and notes as plain values.
 */
package app.update

data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val notesBn: String
)
