// Stands in for the MoEngage in-app module's message listener (5.x, not served) that the in-app
// helper holds: it hands a self-handled campaign to the app's self-handled listener, when one is set.
package app.sdk.inapp.listener

import campaign.InAppCampaign

open class InAppMessageListener {
    var selfHandledListener: ((InAppCampaign) -> Unit)? = null

    open fun onSelfHandledAvailable(campaign: InAppCampaign) {
        selfHandledListener?.invoke(campaign)
    }
}
