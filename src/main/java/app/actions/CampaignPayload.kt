package app.actions

/**
 * This class is used to hold the campaign payload object.
 */
class CampaignPayload(
    val id: Long,
    val time: Long,
    val campaignId: String,
    val payload: String
)
