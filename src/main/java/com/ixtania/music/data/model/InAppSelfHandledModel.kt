package com.ixtania.music.data.model

/**
 * A self-handled in-app campaign: shown as a row (template [templateId] 101-104) at [position] of
 * the home page at [top_nav_position] of the bottom tab at [bottom_nav_position]; template 104
 * only to the membership types in [display_userMembershipTypeId].
 */
data class InAppSelfHandledModel(
    var campaignId: String? = null,
    var templateId: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var options: ArrayList<String> = arrayListOf(),
    var bottom_nav_position: Int? = null,
    var top_nav_position: Int? = null,
    var position: Int = 0,
    var display_userMembershipTypeId: List<String?>? = null,
    /** Where a tap on the row leads: an app link, and a rich landing page's link. */
    var deeplink: String? = null,
    var richlanding: String? = null,
    /** The user's answer to the campaign's question, and the MoEngage campaign it came with. */
    var userAnswer: String? = null,
    var inAppCampaign: campaign.InAppCampaign? = null
) {
    /** The campaign id under the name the survey-tap step (inAppSubmitCoroutine) reads it by. */
    val campaign_id: String? get() = campaignId
}
