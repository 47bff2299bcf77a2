// Stands in for the MoEngage core's SDK status (core module, not served): an instance is enabled
// while its remote config says the app is; sync keeps that state in the instance's preferences.
package state

import android.content.Context
import model.SdkInstance

object SdkStatus {
    @JvmStatic
    fun isEnabled(context: Context, sdkInstance: SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    @JvmStatic
    fun sync(context: Context, sdkInstance: SdkInstance) {
        context.getSharedPreferences("moengage_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putBoolean("sdk_enabled", isEnabled(context, sdkInstance)).apply()
    }
}
