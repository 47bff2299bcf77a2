// Stands in for the MoEngage SDK's in-app repository (in-app module, not served): one SDK
// instance's stored campaign rows, the global last show time and the campaigns' cache, kept in
// memory (the SDK's campaign sync, not rebuilt, would fill it).
package inapp.repository

import campaign.payload.CampaignRecord
import state.CampaignState

class InAppCampaignRepository {
    private val records = LinkedHashMap<String, CampaignRecord>()
    var lastShowTime = 0L
        private set
    var cache: List<Campaign> = emptyList()
        private set

    @Synchronized
    fun getAllCampaigns(): List<CampaignRecord> = records.values.toList()

    @Synchronized
    fun getCampaignById(campaignId: String): CampaignRecord? = records[campaignId]

    /** The campaigns' sync starts over: the cache is emptied until the next sync fills it. */
    @Synchronized
    fun resetSyncState() {
        cache = emptyList()
    }

    fun updateLastShowTime(time: Long) {
        lastShowTime = time
    }

    @Synchronized
    fun updateCampaignState(state: CampaignState, campaignId: String): Int {
        val record = records[campaignId] ?: return 0
        record.state = state
        return 1
    }

    fun updateCache() {
        cache = CampaignMapper.entitiesToCampaigns(getAllCampaigns())
    }
}
