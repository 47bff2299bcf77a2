// Stands in for the MoEngage SDK's store of the in-app campaigns it fetched (in-app module, not
// served): the campaigns by id; the app's in-app rows act only while it holds some.
package campaign

object CampaignStore {
    @JvmField val campaigns = HashMap<String, InAppCampaign>()
}
