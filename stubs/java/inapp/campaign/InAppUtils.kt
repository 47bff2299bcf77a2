// Stands in for the MoEngage SDK's in-app checks (in-app module, not served): the in-app module
// is not rebuilt (its campaigns come only from MoEngage's server), so it is off for every instance.
package inapp.campaign

import android.content.Context
import model.SdkInstance

object InAppUtils {
    fun isInAppEnabled(context: Context, sdkInstance: SdkInstance): Boolean = false

    /** Whether an in-app can show now: never, with the module off. */
    fun canShowInApp(context: Context, sdkInstance: SdkInstance): Boolean = isInAppEnabled(context, sdkInstance)

    fun updateCurrentState(context: Context, sdkInstance: SdkInstance) {
    }

    /** A tracked in-app event's campaign attributes: its name, id and type. */
    fun addCampaignProperties(properties: app.events.EventProperties, campaignName: String, campaignId: String, campaignType: String) {
        properties.addAttribute(campaignId, "campaign_id")
        properties.addAttribute(campaignName, "campaign_name")
        properties.addAttribute(campaignType, "campaign_type")
    }

    /** A campaign the app's own controller shows (self-handled): none here. */
    fun isControllerCampaign(campaign: campaign.InAppCampaign): Boolean = false

    /** The in-app module's processing ran for the instance (its time kept in the preferences). */
    fun markInAppProcessed(context: Context, sdkInstance: SdkInstance) {
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putLong("last_processed", System.currentTimeMillis()).apply()
    }

    fun isSelfHandled(campaign: Any): Boolean = false

    /** Whether a campaign shows in the screen's orientation (see isOrientationSupported). */
    fun canShowInOrientation(orientation: Int, supportedOrientations: Set<inapp.Orientation>): Boolean =
        isOrientationSupported(orientation, supportedOrientations)

    /** What a campaign's view is made with: the screen's size in pixels. */
    fun getViewCreationMeta(context: Context): Pair<Int, Int> =
        context.resources.displayMetrics.let { it.widthPixels to it.heightPixels }

    fun isInAppEnabled(context: Context, moduleInstance: InAppViewHolderRegistry.ModuleInstance): Boolean =
        isInAppEnabled(context, moduleInstance.instance)
}
