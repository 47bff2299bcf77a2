/*
 * One stored campaign row: rowId and state can be reassigned after construction, while every other
 * field stays fixed.
 */
package campaign.payload

import state.CampaignState

class CampaignRecord(
    var rowId: Long,
    val campaignId: String,
    val campaignType: String,
    val status: String,
    val templateType: String,
    var state: CampaignState,
    val createdAt: Long,
    val expiresAt: Long,
    val displayedAt: Long,
    val updatedAt: Long,
    val metaPayload: String,
)
