// Stands in for the MoEngage SDK's in-app event tracking entry (in-app module, not served): the
// object the in-app helper calls; it hands each event to the tree's own tracking functions
// (InAppEventTracker.kt), which queue it on the SDK instance's event handler.
package inapp.campaign

import android.content.Context
import campaign.InAppCampaign

object InAppEventTracker {
    fun trackShown(context: Context, sdkInstance: InAppViewHolderRegistry.ModuleInstance, data: InAppCampaign.CampaignData) {
        inapp.campaign.trackShown(context, sdkInstance.instance, data)
    }

    fun trackClicked(context: Context, sdkInstance: model.SdkInstance, data: InAppCampaign.CampaignData, widgetId: Any?) {
        inapp.campaign.trackClicked(context, sdkInstance, data, widgetId)
    }
}
