// Stands in for the MoEngage SDK's in-app helper (in-app module, not served) that lists the
// campaign contexts a configuration-change campaign keeps: the payload's own.
package inapp.campaign

import campaign.payload.BaseCampaignPayload
import context.CampaignContext

internal fun getCampaignContextList(payload: BaseCampaignPayload): List<CampaignContext> = listOf(payload.campaignContext)
