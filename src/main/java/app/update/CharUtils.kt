/*
 * Reads the update check's JSON reply into an UpdateInfo; the keys are UpdateInfo's own field names
 * ({"versionCode":12,"versionName":"1.2","apkUrl":"...","notesBn":"..."}). A reply that is not a JSON
 * object throws, which UpdateFetcher turns into null.
 */
package app.update

import org.json.JSONObject

object CharUtils {
    fun parse(body: String): UpdateInfo {
        val o = JSONObject(body)
        return UpdateInfo(o.optInt("versionCode"), o.optString("versionName"), o.optString("apkUrl"), o.optString("notesBn"))
    }
}
