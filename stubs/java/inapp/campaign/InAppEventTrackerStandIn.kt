// Stands in for the MoEngage SDK's in-app event tracking (in-app module, not served; the tree's
// own tracking functions beside it wait for the SDK's event and task classes): a campaign's shown
// and clicked events, logged, as no MoEngage server receives them.
package inapp.campaign

import android.content.Context
import campaign.InAppCampaign

object InAppEventTracker {
    fun trackShown(context: Context, sdkInstance: InAppViewHolderRegistry.ModuleInstance, data: InAppCampaign.CampaignData) {
        sdkInstance.logger.log { "MOE_IN_APP_SHOWN ${data.campaignId}" }
    }

    fun trackClicked(context: Context, sdkInstance: model.SdkInstance, data: InAppCampaign.CampaignData, widgetId: Any?) {
        sdkInstance.logger.log { "MOE_IN_APP_CLICKED ${data.campaignId} $widgetId" }
    }
}
