// Stands in for the MoEngage SDK core's tracking checks (not served): an instance tracks while its
// remote config enables the app; the time of the last app close is kept in its preferences.
package sdk.utils

import android.content.Context
import model.SdkInstance

object SdkUtils {
    @JvmStatic
    fun canTrack(context: Context, sdkInstance: SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    @JvmStatic
    fun recordAppClose(context: Context, sdkInstance: SdkInstance) {
        context.getSharedPreferences("moe_core_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putLong("last_app_close", System.currentTimeMillis()).apply()
    }
}
