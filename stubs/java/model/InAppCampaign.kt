// Stands in for the MoEngage SDK's in-app campaign model (in-app module 7.x, not served): a
// campaign's meta (id, type, nudge position, template, orientations, expiry, display rules and the
// screen/contexts it may show in) and its display state, as the display-rule evaluator reads them.
package model

import inapp.Orientation
import inappmodel.InAppPosition
import state.CampaignState

class InAppCampaign(val meta: Meta, val state: CampaignState) {

    class Meta(
        val campaignId: String,
        val inAppType: String,
        val position: InAppPosition,
        val templateType: Int,
        val supportedOrientations: Set<Orientation>,
        val expiry: Long,
        val displayRules: DisplayRules,
        val showOnlyIn: ShowOnlyIn
    ) {
        override fun toString() = "Meta(campaignId=$campaignId, inAppType=$inAppType, position=$position, " +
            "templateType=$templateType, supportedOrientations=$supportedOrientations, expiry=$expiry)"
    }

    /** How often and how soon again the campaign may show. */
    class DisplayRules(val limits: Limits)

    /** A maxCount of 0 or below: no limit; minDelay between two shows, in ms. */
    class Limits(val maxCount: Long, val minDelay: Long, val bypassGlobalDelay: Boolean)

    class ShowOnlyIn(val screen: Screen)

    /** The one screen (activity name) and the contexts it may show in; null or empty: any. */
    class Screen(val activityName: String?, val contexts: Set<String>?)
}
