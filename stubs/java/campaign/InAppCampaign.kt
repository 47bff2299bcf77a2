// Stands in for the MoEngage SDK's in-app campaign (in-app module, not served): the campaign a
// self-handled in-app row answers, with its payload's id and the payload (JSON) the app reads.
package campaign

class InAppCampaign(val campaignData: CampaignData) {
    /** Its id and, for a nudge, the position it shows at. */
    val campaignMeta = CampaignMeta(campaignData.campaignId, null)

    class CampaignMeta(val campaignId: String, val position: inappmodel.InAppPosition?)

    /** Its id, the payload, and the name and type the tracked events carry. */
    class CampaignData(
        val campaignId: String,
        val payload: String = "",
        val campaignBase: String = "",
        val campaignType: String = ""
    )
}
