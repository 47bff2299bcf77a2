// Stands in for the MoEngage SDK's in-app instances (in-app module, not served): per SDK instance,
// the cache of nudge campaigns (none arrive: campaigns come only from MoEngage's server) and the
// controller that would show them.
package inapp

import android.content.Context
import campaign.InAppCampaign
import inappmodel.InAppPosition
import model.SdkInstance

object InAppInstanceProvider {
    private val caches = HashMap<String, InAppCache>()

    fun getCache(sdkInstance: SdkInstance): InAppCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }

    fun getController(sdkInstance: SdkInstance) = InAppController(sdkInstance)

    class InAppCache {
        val nudgeCampaigns = HashMap<InAppPosition, List<InAppCampaign>>()
        val processingNudges = HashSet<String>()

        fun addProcessingNudge(campaignId: String) {
            processingNudges.add(campaignId)
        }

        fun removeProcessingNudge(campaignId: String) {
            processingNudges.remove(campaignId)
        }
    }

    /** Shows campaigns; with no in-app module here there is nothing to show them with. */
    class InAppController(val sdkInstance: SdkInstance) {
        val viewHandler = ViewHandler()

        fun notifyNudgeDisplay(context: Context) {
        }

        fun displayCampaign(context: Context, campaign: InAppCampaign, payload: Any, listener: Any?) {
        }
    }

    class ViewHandler {
        fun buildAndShow(context: Context, campaign: InAppCampaign, payload: Any) {
        }
    }
}
