// Stands in for the MoEngage SDK's nudge fetch (in-app module, not served): the in-app module is
// off here (InAppUtils), so no nudge campaign is found and the listener is not called.
package inapp.campaign

import android.content.Context
import listeners.NudgeListener
import model.SdkInstance

class RowAdapter(private val context: Context, private val sdkInstance: SdkInstance) {
    fun getNudgeCampaignToDisplay(listener: NudgeListener) {
        if (!InAppUtils.isInAppEnabled(context, sdkInstance)) {
            sdkInstance.logger.log { "InApp_7.1.4_InAppController getNudgeCampaignToDisplay() : in-app is off" }
        }
    }
}
