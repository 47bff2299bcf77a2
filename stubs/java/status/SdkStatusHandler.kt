// Stands in for the MoEngage SDK's status handler (core module, not served): it keeps whether the
// SDK is enabled in the app's preferences.
package status

import android.content.Context
import model.SdkInstance
import model.SdkStatus

class SdkStatusHandler(val sdkInstance: SdkInstance) {
    fun updateStatus(context: Context, status: SdkStatus) {
        context.getSharedPreferences("moe_core_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putBoolean("sdk_enabled", status.isEnabled).apply()
    }
}
