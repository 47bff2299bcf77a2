// Stands in for the MoEngage SDK's in-app campaign processing for one instance (in-app module, not
// served): the campaign to show is the first of the cached ones, its payload the campaign itself;
// the view engine is not rebuilt, so its view handler shows nothing.
package inapp.campaign

import android.content.Context
import model.SdkInstance

class InAppCampaignProcessor(val context: Context, val sdkInstance: SdkInstance) {
    val controller = Controller()

    fun findCampaign(campaigns: List<Any>): Any? = campaigns.firstOrNull()

    fun buildPayload(campaign: Any, screenName: String?): Any? = campaign

    class Controller {
        val viewHandler = ViewHandler()
    }

    class ViewHandler {
        fun show(context: Context, campaign: Any, payload: Any) {}
    }
}
