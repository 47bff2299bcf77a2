// Stands in for the MoEngage in-app module's campaign entry (in-app module, not served): the
// campaign's id as the in-app list hands it to its view holder.
package campaignmodel

class CampaignItem(val campaignId: String)
