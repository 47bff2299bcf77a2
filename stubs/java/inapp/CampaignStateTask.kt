// Stands in for the MoEngage SDK's campaign state task (in-app module, not served): it would
// store a campaign's shown state in the in-app store, which is not rebuilt; it keeps nothing.
package inapp

import android.content.Context
import campaignstate.UpdateType
import inapp.campaign.InAppViewHolderRegistry

class CampaignStateTask(
    val context: Context,
    val sdkInstance: InAppViewHolderRegistry.ModuleInstance,
    val updateType: UpdateType,
    val campaignId: String
) : Runnable {
    override fun run() {}
}
