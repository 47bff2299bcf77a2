/*
 * Reads an app id from a Bundle's "moe_app_id" entry and strips a trailing "_DEBUG", giving null
 * when the entry is absent.
 */
package app.analytics6

import android.os.Bundle

object AppIdHelper {
    fun removeDebugSuffix(appId: String): String {
        return if (appId.endsWith("_DEBUG", false)) {
            // This cuts at the first "_DEBUG", so "X_DEBUG_DEBUG" becomes "X".
            appId.substring(0, appId.indexOf("_DEBUG", 0, false))
        } else {
            appId
        }
    }

    fun getAppId(bundle: Bundle): String? {
        var appId: String? = bundle.getString("moe_app_id", null)
        if (appId != null) {
            appId = removeDebugSuffix(appId)
        }
        return appId
    }
}
