/*
 * Native in-app campaign payload. It adds a primary container, alignment, custom payload string
 * and position to the shared base fields, overrides each base property and forwards the same
 * values to the base constructor. It keeps the raw JSON as its own property.
 */
package campaign.payload

import context.CampaignContext
import position.InAppPosition
import org.json.JSONObject
import inapp.Alignment
import inapp.InAppType
import inapp.Orientation

/**
 * primaryContainer and customPayload may be null. All other constructor values are required.
 */
class NativeCampaignPayload(
    override val campaignId: String,
    override val campaignName: String,
    override val templateType: String,
    override val dismissInterval: Long,
    val payload: JSONObject,
    override val campaignContext: CampaignContext,
    override val inAppType: InAppType,
    override val supportedOrientations: Set<Orientation>,
    val primaryContainer: PrimaryContainer?,
    val alignment: Alignment,
    val customPayload: String?,
    val position: InAppPosition
) : BaseCampaignPayload(
    campaignId,
    campaignName,
    templateType,
    dismissInterval,
    payload,
    campaignContext,
    inAppType,
    supportedOrientations
) {
    /**
     * Builds a single-line "field=value" dump with a comma after every field except position, so
     * the text ends in "position=...}". The JSON payload prints through its own toString, and null
     * fields appear as the literal text null, for example "customPayload=null,".
     */
    override fun toString(): String {
        return buildString {
            append("NativeCampaignPayload{")
            append("campaignId=$campaignId,")
            append("campaignName=$campaignName,")
            append("templateType=$templateType,")
            append("dismissInterval=$dismissInterval,")
            append("payload=$payload,")
            append("campaignContext=$campaignContext,")
            append("inAppType=$inAppType,")
            append("supportedOrientations=$supportedOrientations,")
            append("primaryContainer=$primaryContainer,")
            append("alignment=$alignment,")
            append("customPayload=$customPayload,")
            append("position=$position")
            append("}")
        }
    }
}
