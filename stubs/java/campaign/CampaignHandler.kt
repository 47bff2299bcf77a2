// Stands in for the MoEngage in-app module's campaign display handler (in-app module, not served):
// the in-app view engine is not rebuilt, so a campaign is logged as not shown.
package campaign

import android.app.Activity
import android.content.Context
import campaignmodel.CampaignItem
import inapp.InAppSdkInstance

class CampaignHandler(val appContext: Context, val sdkInstance: InAppSdkInstance) {
    fun showCampaign(context: Context, activity: Activity, campaign: CampaignItem) {
        logging.Logger.log(0, null) {
            "InApp CampaignHandler showCampaign() : ${campaign.campaignId} not shown, no view engine in ${activity.localClassName}"
        }
    }
}
