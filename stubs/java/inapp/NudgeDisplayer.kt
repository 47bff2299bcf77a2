// Stands in for the MoEngage SDK's nudge display step (in-app module, not served): it picks the
// first of the eligible campaigns; no payload can be fetched without MoEngage's server.
package inapp

import android.content.Context
import campaign.InAppCampaign
import model.SdkInstance

class NudgeDisplayer(val context: Context, val sdkInstance: SdkInstance) {
    val tag = "InApp_NudgeDisplayer"
    val inAppController = InAppInstanceProvider.getController(sdkInstance)

    fun selectCampaign(campaigns: List<InAppCampaign>): InAppCampaign? = campaigns.firstOrNull()

    fun fetchPayload(campaign: InAppCampaign, listener: Any?): Any? = null
}
