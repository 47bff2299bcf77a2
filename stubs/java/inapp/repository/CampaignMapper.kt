// Stands in for the MoEngage SDK's in-app campaign mapper (in-app module, not served): a stored
// campaign row (CampaignRecord) to the campaign its handlers read: id, template and in-app type
// (the row's meta JSON "inapp_type", NATIVE when absent) and its state.
package inapp.repository

import campaign.payload.CampaignRecord
import inapp.InAppType
import org.json.JSONObject
import state.CampaignState

class CampaignMeta(val campaignId: String, val templateType: String, val inAppType: InAppType)

class Campaign(val campaignMeta: CampaignMeta, val campaignState: CampaignState)

object CampaignMapper {
    fun entityToCampaign(record: CampaignRecord): Campaign {
        val type = JSONObject(record.metaPayload.ifEmpty { "{}" }).optString("inapp_type", InAppType.NATIVE.name)
        val inAppType = InAppType.entries.firstOrNull { it.name == type } ?: InAppType.NATIVE
        return Campaign(CampaignMeta(record.campaignId, record.templateType, inAppType), record.state)
    }

    fun entitiesToCampaigns(records: List<CampaignRecord>): List<Campaign> = records.map { entityToCampaign(it) }
}
