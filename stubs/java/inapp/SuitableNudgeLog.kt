// Stands in for a MoEngage SDK log line (in-app module, not served): the nudge picked.
package inapp

import campaign.InAppCampaign
import holders.ValueHolder

class SuitableNudgeLog(private val displayer: NudgeDisplayer, private val picked: ValueHolder<InAppCampaign>) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : suitable nudge " + picked.value?.campaignMeta?.campaignId
}
