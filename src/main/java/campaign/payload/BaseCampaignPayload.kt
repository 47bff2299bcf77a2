/*
 * Common base for campaign payloads that exposes identity, template, dismiss interval, context,
 * in-app type and supported orientations as overridable read-only properties.
 */
package campaign.payload

import context.CampaignContext
import org.json.JSONObject
import inapp.InAppType
import inapp.Orientation

open class BaseCampaignPayload(
    open val campaignId: String,
    open val campaignName: String,
    open val templateType: String,
    open val dismissInterval: Long,
    payload: JSONObject,
    open val campaignContext: CampaignContext,
    open val inAppType: InAppType,
    open val supportedOrientations: Set<Orientation>
)
