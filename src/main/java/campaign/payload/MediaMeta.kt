/*
 * Pairs a media item's campaign dimension with whether it has audio.
 */
package campaign.payload

import model.CampaignDimension

data class MediaMeta(val dimension: CampaignDimension, val hasAudio: Boolean)
