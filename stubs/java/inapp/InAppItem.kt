// Stands in for the MoEngage in-app module's campaign job (in-app module, not served): counts the
// times its campaign was queued for display.
package inapp

import campaignmodel.CampaignItem

class InAppItem(val campaign: CampaignItem, var attempts: Int) : Runnable {
    override fun run() {
        attempts++
    }
}
