// Stands in for the MoEngage core's local repository (core module, not served): the app version
// last seen and whether the install was tracked, kept in the instance's preferences.
package sdk.core

import android.content.Context
import model.SdkInstance

object Repositories {
    @JvmStatic
    fun localRepository(context: Context, sdkInstance: SdkInstance) = LocalRepository(
        context.getSharedPreferences("moengage_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
    )

    class LocalRepository(private val preferences: android.content.SharedPreferences) {
        /** The version saved last, -1 before the first. */
        val appVersion: Int get() = preferences.getInt("app_version", -1)

        var isInstallTracked: Boolean
            get() = preferences.getBoolean("install_tracked", false)
            set(value) = preferences.edit().putBoolean("install_tracked", value).apply()

        fun saveAppVersion(version: Int) {
            preferences.edit().putInt("app_version", version).apply()
        }
    }
}
