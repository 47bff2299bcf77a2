// Stands in for the MoEngage SDK's configuration-change cache (in-app module, not served): the
// campaign shown when the screen's configuration changed, kept to be shown again, in the forms
// ConfigChangeHandler builds (plain, nudge with its position, HTML with its payload).
package config

import campaign.payload.BaseCampaignPayload
import context.CampaignContext
import inapp.Orientation
import position.InAppPosition

open class ConfigChangeCampaign(
    val appId: String,
    val campaignContexts: List<CampaignContext>,
    val campaignId: String,
    val supportedOrientations: Set<Orientation>
)

class NudgeConfigChangeCampaign(
    appId: String,
    campaignId: String,
    campaignContexts: List<CampaignContext>,
    supportedOrientations: Set<Orientation>,
    val position: InAppPosition
) : ConfigChangeCampaign(appId, campaignContexts, campaignId, supportedOrientations)

class InAppNativeCampaign(val payload: BaseCampaignPayload, appId: String) :
    ConfigChangeCampaign(appId, listOf(payload.campaignContext), payload.campaignId, payload.supportedOrientations) {
    val viewPayload get() = payload
}

class CampaignCache {
    var generalCampaign: ConfigChangeCampaign? = null
    /** The campaign waiting to be shown again (the general one), and the screen orientation it was shown in. */
    val pendingCampaign get() = generalCampaign
    var orientation = -1
}
